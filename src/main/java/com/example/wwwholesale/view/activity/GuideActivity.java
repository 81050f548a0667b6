/*
 * Runs a one-time introduction: a ViewPager shows one centre-cropped image page per entry in
 * picIds, followed by a closing page inflated from a layout. The pages are all built up front in
 * initView and handed to GuidePager, which only attaches and detaches those same views. Tapping
 * the closing page's imageHome button goes through onNoDoubleClick. That stores launcherStatus =
 * false in the "share_data" preferences, posts an "updateHome" event, opens HomeActivity and
 * finishes this screen.
 */
package com.example.wwwholesale.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseActivity;
import c.e.a.data.TextHolder;
import com.example.common.utils.DisplayUtilsKt;
import com.example.wwwholesale.utils.PrefsCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/GuideActivity")
public class GuideActivity extends BaseActivity {

    private ArrayList<View> views;
    /**
     * Order here is page order, and the closing page is appended after these, so with two images
     * it is page index 2.
     */
    private final int[] picIds = new int[]{R.drawable.guide1, R.drawable.guide2};

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @Override
    public void initView() {
        views = new ArrayList<>();
        // Inflated with no parent, so the ViewPager supplies the layout params when the page is
        // attached.
        View closingPage = LayoutInflater.from(this).inflate(R.layout.include_guide_three, null);
        closingPage.findViewById(R.id.imageHome).setOnClickListener(noDoubleListener);
        for (int picId : picIds) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Resource loads are keyed by the app version and the current night mode
            Glide.with(this).load(picId).into(imageView);
            views.add(imageView);
        }
        views.add(closingPage);

        viewPager.setAdapter(new GuidePager(views));

    }

    @Override
    public void initClick() {
    }

    @Override
    public void onNoDoubleClick(View view) {
        // value is a Boolean, so the String and Integer checks below fail and launcherStatus is
        // written with putBoolean as false.
        Boolean value = Boolean.FALSE;
        Context context = DisplayUtilsKt.context;
        // Throws NullPointerException with this message if DisplayUtilsKt.context was never set.
        Objects.requireNonNull(context, "u should init first");
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        if (value != null) {
            if ((Object) value instanceof String) {
                editor.putString("launcherStatus", (String) (Object) value);
            } else if ((Object) value instanceof Integer) {
                editor.putInt("launcherStatus", (Integer) (Object) value);
            } else {
                editor.putBoolean("launcherStatus", value);
            }
            // Use apply() when it is available, otherwise fall back to commit()
            boolean applied = false;
            try {
                // If applyMethod is null, or invoking it throws one of the caught exceptions,
                // applied stays false and commit() writes the change synchronously instead.
                Method applyMethod = PrefsCompat.applyMethod;
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    applied = true;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            if (!applied) {
                editor.commit();
            }
        }
        // The event is posted before navigating, and finish() removes this guide so Back from home
        // does not return to it.
        EventBus.getDefault().post(new TextHolder("updateHome"));
        toActivity("/view/HomeActivity");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    /**
     * Holds the pre-built page views and hands out the same View object for each position. Because
     * instantiateItem returns the view itself, isViewFromObject can compare by identity. getCount
     * is 0 for a null list.
     */
    public static class GuidePager extends PagerAdapter {

        private List<View> views;

        public GuidePager(List<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view must leave the container here: a View can have only one parent, so a later
            // instantiateItem for this position could not add it again otherwise.
            container.removeView(views.get(position));
        }
    }
}

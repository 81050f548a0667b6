/*
 * Shows a list of strings in a bottom sheet and reports the chosen entry to a ListClickListener.
 * setContent inflates the list layout and sets the sheet's peek height to 40% of the activity's
 * display height. It then fills a DialogAdapter whose row tap passes the string and index to the
 * listener and then dismisses. Every dismissal, whether from a row tap or a tap outside, also
 * calls the listener with an empty string and -1.
 */
package com.example.wwwholesale.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.wwwholesale.R;
import com.example.wwwholesale.adapter.DialogAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class MyBottomDialog extends BottomSheetDialog {
    /**
     * Kept so setContent can cast it to Activity, so the constructor must be given an Activity.
     */
    private Context context;
    private ListClickListener mOnClick;

    public MyBottomDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the default display's size into a Point and returns its y value in pixels.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        wm.getDefaultDisplay().getSize(outPoint);
        return outPoint.y;
    }

    @Override
    public void dismiss() {
        // Runs for every way the sheet closes. After a row tap the listener therefore gets the row
        // first and then ("", -1).
        super.dismiss();
        if (mOnClick != null) {
            mOnClick.clickList("", -1);
        }

    }
    public void setClick(ListClickListener listener){
        this.mOnClick = listener;
    }
    public void setContent(final ArrayList<String> list) {
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null, false);
        setContentView(v);
        // The behavior belongs to the sheet container that setContentView placed v into, so this
        // line must come after setContentView.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) v.getParent());
        // Example: a 2000-pixel-high display gives a peek height of 800 pixels.
        mBehavior.setPeekHeight((int) (height * 0.4));
        setCanceledOnTouchOutside(true);
        RecyclerView rv = v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        DialogAdapter adapter = new DialogAdapter();
        rv.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The listener is used with no null check here, so setClick must run before any
                // row can be tapped.
                mOnClick.clickList(list.get(i),i);
                dismiss();
            }
        });
    }

    public interface ListClickListener {
        void clickList(String str, int position);
    }
}

/*
 * Shows a page in a WebView below a title bar, reached by its route path. mTitle and mUrl come
 * from intent extras. initView sets the title, falling back to a fixed text when none was passed,
 * and then loads mUrl with JavaScript enabled. The back image finishes the activity.
 */
package com.example.wwwholesale.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.wwwholesale.R;
import com.example.wwwholesale.base.BaseActivity;

@Route(path = "/view/WebViewActivity")
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.image_back)
    public ImageView image_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.web_view)
    public WebView web_view;
    /**
     * May end up null if the launching intent had no "titls" extra.
     */
    @Autowired(name = "titls")
    public String mTitle = "";
    @Autowired(name = "url")
    public String mUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initClick() {
        // The base listener is expected to pass clicks on to onNoDoubleClick.
        image_back.setOnClickListener(noDoubleListener);
    }

    @Override
    public void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // isEmpty covers both null and "", and either one gets the fixed title.
        if (TextUtils.isEmpty(mTitle)){
            tv_title.setText("用户服务协议");
        }else {
            tv_title.setText(mTitle);
        }
        web_view.setWebChromeClient(new WebChromeClient());
        web_view.setFocusable(true);
        WebSettings settings = web_view.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // The URL is loaded exactly as passed, with no check.
        web_view.loadUrl(mUrl);
    }
}

/*
 * Fills WebViewActivity's title and URL fields from string extras on the intent that started it.
 * The extra keys must match the names given in its @Autowired annotations.
 */
package com.example.wwwholesale.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // getStringExtra returns null when the extra is absent, which replaces the field's "" default.
    substitute.mTitle = substitute.getIntent().getStringExtra("titls");
    substitute.mUrl = substitute.getIntent().getStringExtra("url");
  }
}

/*
 * Fills SearchActivity.keyWords from the launching intent's "keyWords" extra when ARouter injects
 * autowired fields.
 */
package com.example.wwwholesale.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // A missing extra yields null, replacing the field's default empty string.
    substitute.keyWords = substitute.getIntent().getStringExtra("keyWords");
  }
}

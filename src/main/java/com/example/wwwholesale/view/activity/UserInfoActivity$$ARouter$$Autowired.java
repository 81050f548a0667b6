/*
 * Injects the launching intent's "type" int extra into the type field of a UserInfoActivity passed
 * to inject.
 */
package com.example.wwwholesale.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    // With no "type" extra, getIntExtra returns the fallback, so type keeps its declared -1.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}

/*
 * Fills SupplyAndPurchaseDetailActivity.product from the launching intent. inject asks the router
 * for a SerializationService. If one is found, it parses the "product" string extra into a
 * MainBean.HotProduct, using an anonymous TypeWrapper so that the nested type is kept. Without the
 * service it only logs an error and leaves product untouched.
 */
package com.example.wwwholesale.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.wwwholesale.bean.MainBean;

public class SupplyAndPurchaseDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws for any target that is not a SupplyAndPurchaseDetailActivity.
    SupplyAndPurchaseDetailActivity substitute = (SupplyAndPurchaseDetailActivity)target;
    if (null != serializationService) {
      substitute.product = serializationService.parseObject(substitute.getIntent().getStringExtra("product"), new TypeWrapper<MainBean.HotProduct>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'product' in class 'SupplyAndPurchaseDetailActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}

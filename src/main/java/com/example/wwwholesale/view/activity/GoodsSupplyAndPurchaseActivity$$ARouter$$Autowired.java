/*
 * When ARouter injects into a GoodsSupplyAndPurchaseActivity, this fills its @Autowired fields
 * from the launching intent. The int extra "flag" sets flag, and an absent extra keeps the field's
 * own value. The string extra "data" is parsed into a MainBean.HotProduct through ARouter's
 * SerializationService. Without a registered SerializationService, data stays unset and only an
 * error is logged.
 */
package com.example.wwwholesale.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsSupplyAndPurchaseActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GoodsSupplyAndPurchaseActivity substitute = (GoodsSupplyAndPurchaseActivity)target;
        substitute.flag = substitute.getIntent().getIntExtra("flag", substitute.flag);
        if (null != serializationService) {
            substitute.data = (com.example.wwwholesale.bean.MainBean.HotProduct)serializationService.parseObject(substitute.getIntent().getStringExtra("data"), new com.alibaba.android.arouter.facade.model.TypeWrapper<com.example.wwwholesale.bean.MainBean.HotProduct>(){}.getType());
        } else {
            Log.e("ARouter::", "You want automatic inject the field 'data' in class 'GoodsSupplyAndPurchaseActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}

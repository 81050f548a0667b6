/*
 * Fills LoginActivity's routed fields from the Intent that launched it. It reads the int extra
 * "type" and the JSON string extra "product", and ARouter's SerializationService turns the JSON
 * into a HotProduct.
 */
package com.example.wwwholesale.view.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LoginActivity substitute = (LoginActivity)target;
        // The field's current value is passed as the default, so when there is no "type" extra the
        // field keeps 0xFFFF.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
        if (null != serializationService) {
            substitute.product = (com.example.wwwholesale.bean.MainBean.HotProduct)serializationService.parseObject(substitute.getIntent().getStringExtra("product"), new com.alibaba.android.arouter.facade.model.TypeWrapper<com.example.wwwholesale.bean.MainBean.HotProduct>(){}.getType());
        } else {
            // With no SerializationService registered, product keeps its previous value and the
            // only effect is this logged error.
            Log.e("ARouter::", "You want automatic inject the field 'product' in class 'LoginActivity' , then you should implement 'SerializationService' to support object auto inject!");
        }
    }
}

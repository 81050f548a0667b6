/*
 * Butter Knife binding for LoginActivity: the constructor looks up the eight views by id in the
 * given root and stores them in the activity's public fields, and unbind() clears them. unbind()
 * may run only once per binding; a second call throws IllegalStateException.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity activity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.et_mobile = Utils.findRequiredViewAsType(view, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    activity.et_password = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'et_password'", EditText.class);
    activity.btn_login = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'btn_login'", Button.class);
    activity.tv_register = Utils.findRequiredViewAsType(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    activity.tv_reset = Utils.findRequiredViewAsType(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    activity.image_back = Utils.findRequiredViewAsType(view, R.id.image_back, "field 'image_back'", ImageView.class);
    activity.image_eye = Utils.findRequiredViewAsType(view, R.id.image_eye, "field 'image_eye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binding's own reference is cleared before the fields, so any repeat call fails at the
    // check above.
    this.activity = null;

    activity.tv_title = null;
    activity.et_mobile = null;
    activity.et_password = null;
    activity.btn_login = null;
    activity.tv_register = null;
    activity.tv_reset = null;
    activity.image_back = null;
    activity.image_eye = null;
  }
}

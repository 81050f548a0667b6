/*
 * ButterKnife binder for HistoryIssueActivity. The constructor looks up four required views by id
 * in source: the back button, the title, the refresh layout and the list. It assigns each one to
 * the matching public field on the activity. unbind() clears this binder's reference to the
 * activity first and then nulls each of those fields. Calling it a second time throws
 * IllegalStateException, because target is already null by then.
 */
package com.example.wwwholesale.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wwwholesale.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryIssueActivity_ViewBinding implements Unbinder {
  public HistoryIssueActivity target;

  @UiThread
  public HistoryIssueActivity_ViewBinding(HistoryIssueActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a view missing from the layout fails while binding, not later at
    // its first use.
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryIssueActivity target = this.target;
    // target doubles as the "still bound" flag, which is why it is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBack = null;
    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}

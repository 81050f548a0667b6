/*
 * Sends a click on a history row button to the adapter's mIssueClick for one product.
 */
package com.example.wwwholesale.adapter

import android.view.View
import com.example.wwwholesale.bean.MainBean

/**
 * adapter点击事件
 */
class IssueClickListener(val kind: Int, val adapter: HistoryIssueAdapter, val item: MainBean.HotProduct) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Kind 0 calls undo, 1 calls update, and any other kind does nothing.
        when (kind) {
            0 -> {//下架
                adapter.mIssueClick!!.undo(item)
            }
            1 -> {//重新发布
                adapter.mIssueClick!!.update(item)
            }
        }
    }
}

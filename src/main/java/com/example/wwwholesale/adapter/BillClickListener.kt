/*
 * Routes a click on a bill row button to the adapter's mBillClick for one bill.
 */
package com.example.wwwholesale.adapter

import android.view.View
import com.example.wwwholesale.bean.BillBean

/**
 * adapter点击事件
 */
class BillClickListener(val kind: Int, val adapter: MyBillAdapter, val item: BillBean.Data) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Kinds 0 to 3 call cancel, toDetail, toPay and toCommit; any other kind does nothing, and
        // a null mBillClick throws.
        when (kind) {
            0 -> {//取消订单
                adapter.mBillClick!!.cancel(item)
            }
            1 -> {//订单详情
                adapter.mBillClick!!.toDetail(item)
            }
            2 -> {//支付订单
                adapter.mBillClick!!.toPay(item)
            }
            3 -> {//完成交易
                adapter.mBillClick!!.toCommit(item)
            }
        }
    }
}

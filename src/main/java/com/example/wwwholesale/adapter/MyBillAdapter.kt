/*
 * Binds bills into item_my_bill rows. Four buttons are wired to BillClickListener kinds, and
 * status plus the type field set the label, its colour and which buttons show. mContext must be
 * set before binding, and mBillClick before any click.
 */
package com.example.wwwholesale.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.BillBean
import com.example.wwwholesale.listener.BillClick
import com.example.common.utils.divideAndRound
import com.example.common.utils.formatDate

class MyBillAdapter : BaseQuickAdapter<BillBean.Data?, BaseViewHolder>(R.layout.item_my_bill) {

    /**
     * Starts at -1. A value of 0 hides parts of status 1 rows, and a value of 1 hides parts of
     * status 0 rows; other values change nothing.
     */
    var type: Int? = -1
    var mContext: Context? = null
    var mBillClick: BillClick? = null

    override fun convert(holder: BaseViewHolder, data: BillBean.Data?) {
        holder.setText(R.id.tv_identifier, data!!.no)
        holder.setText(R.id.tv_time, formatDate(data.created_at))
        holder.setText(R.id.tv_name, data.product_name)
        // The total and unit price go to divideAndRound with 100.0 and 2, and the weight with
        // 1000.0 and 2.
        holder.setText(R.id.tv_total, divideAndRound(data.total_amount, 100.0, 2).toString() + "元")
        holder.setText(R.id.tv_price, "${divideAndRound(data.product_price, 100.0, 2)}元/kg")
        holder.setText(R.id.tv_number, "数量：${divideAndRound(data.product_weight, 1000.0, 2)}kg")
        holder.setText(R.id.tv_origin, "产地：${data.product_origin}")
        // tv_off gets kind 0 (cancel), tv_cancel gets kind 1 (toDetail), tv_pay gets kind 2 and
        // tv_commit gets kind 3.
        holder.getView<TextView>(R.id.tv_off).setOnClickListener(BillClickListener(0, this, data))
        holder.getView<TextView>(R.id.tv_cancel).setOnClickListener(BillClickListener(1, this, data))
        holder.getView<TextView>(R.id.tv_pay).setOnClickListener(BillClickListener(2, this, data))
        holder.getView<TextView>(R.id.tv_commit).setOnClickListener(BillClickListener(3, this, data))
        // A status outside 0 to 3 matches no branch and leaves the label, colour and visibilities
        // as the holder last had them.
        when (data.status) {
            0 -> {
                holder.setText(R.id.tv_status, "待支付")
                holder.getView<TextView>(R.id.tv_status).setTextColor(mContext!!.resources.getColor(R.color.red))
                // Type 1 hides view_line, tv_sell, tv_off and tv_pay, so a status 0 row then shows
                // none of these. Any other type, including -1 or null, shows all four.
                holder.getView<View>(R.id.view_line).visibility =
                    if (type != null && type == 1) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_sell).visibility =
                    if (type != null && type == 1) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_off).visibility =
                    if (type != null && type == 1) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_cancel).visibility = View.GONE
                holder.getView<View>(R.id.tv_pay).visibility =
                    if (type != null && type == 1) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_commit).visibility = View.GONE
            }
            1 -> {
                holder.setText(R.id.tv_status, "已支付")
                holder.getView<TextView>(R.id.tv_status).setTextColor(mContext!!.resources.getColor(R.color.green))
                // Type 0 hides view_line and tv_sell, and tv_commit is the only button shown for
                // every type.
                holder.getView<View>(R.id.view_line).visibility =
                    if (type != null && type == 0) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_sell).visibility =
                    if (type != null && type == 0) View.GONE else View.VISIBLE
                holder.getView<View>(R.id.tv_off).visibility = View.GONE
                holder.getView<View>(R.id.tv_cancel).visibility = View.GONE
                holder.getView<View>(R.id.tv_pay).visibility = View.GONE
                holder.getView<View>(R.id.tv_commit).visibility = View.VISIBLE
            }
            2 -> {
                holder.setText(R.id.tv_status, "已完成")
                holder.getView<TextView>(R.id.tv_status).setTextColor(mContext!!.resources.getColor(R.color.green))
                // Statuses 2 and 3 hide only view_line and tv_sell. tv_off, tv_cancel, tv_pay and
                // tv_commit keep whatever visibility an earlier bind of this holder set.
                holder.getView<View>(R.id.view_line).visibility = View.GONE
                holder.getView<View>(R.id.tv_sell).visibility = View.GONE
            }
            3 -> {
                holder.setText(R.id.tv_status, "已取消")
                holder.getView<TextView>(R.id.tv_status).setTextColor(mContext!!.resources.getColor(R.color.red))
                holder.getView<View>(R.id.view_line).visibility = View.GONE
                holder.getView<View>(R.id.tv_sell).visibility = View.GONE
            }
        }
    }

    override fun setList(list: Collection<BillBean.Data?>?) {
        // super.setList runs first, then a null or empty list installs item_empty as the empty
        // view.
        super.setList(list)
        if (list.isNullOrEmpty()) setEmptyView(R.layout.item_empty)
    }
}

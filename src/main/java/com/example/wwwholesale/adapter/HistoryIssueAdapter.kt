/*
 * Binds published products into item_history_issue rows, where status decides which notes and
 * buttons show. Clicks on tv_off and tv_update go through IssueClickListener back to mIssueClick.
 * mContext must be set before any row is bound.
 */
package com.example.wwwholesale.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.MainBean
import com.example.wwwholesale.listener.IssueClick
import com.example.common.utils.divideAndRound
import com.example.common.utils.formatDate
import com.example.common.utils.loadImage

class HistoryIssueAdapter : BaseQuickAdapter<MainBean.HotProduct?, BaseViewHolder>(R.layout.item_history_issue) {

    var mContext: Context? = null
    /**
     * Read only when a tv_off or tv_update click fires, so it must be set by then.
     */
    var mIssueClick: IssueClick? = null

    override fun convert(holder: BaseViewHolder, hotProduct: MainBean.HotProduct?) {
        holder.setText(R.id.tv_identifier, hotProduct!!.no)
        holder.setText(R.id.tv_time, formatDate(hotProduct.created_at))
        loadImage(mContext, 20, hotProduct.pic, holder.getView<ImageView>(R.id.image_product))
        val image = holder.getView<ImageView>(R.id.image_type)
        // A publish_type_id of 0 shows product_buy, and any other value shows product_sell.
        image.setImageDrawable(
            if (hotProduct.publish_type_id == 0) mContext!!.resources.getDrawable(R.drawable.product_buy) else mContext!!.resources.getDrawable(
                R.drawable.product_sell
            )
        )
        holder.setText(R.id.tv_name, hotProduct.name)
        // The price is asserted non-null and passed to divideAndRound with 100.0 and 2, then gets
        // a 元 suffix; the number uses 1000.0 and a kg suffix.
        holder.setText(R.id.tv_price, divideAndRound(hotProduct.price!!, 100.0, 2).toString() + "元")
        holder.setText(R.id.tv_number, "数量：" + divideAndRound(hotProduct.number, 1000.0, 2) + "kg")
        holder.setText(R.id.tv_origin, "产地：" + hotProduct.origin)
        // Status 2 shows tv_remark, tv_off and tv_update, status 1 shows only tv_off, and status 0
        // shows only tv_wait; any other value hides all four.
        if (hotProduct.status == 2) {
            holder.getView<TextView>(R.id.tv_remark).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_remark).visibility = View.GONE
        }
        holder.setText(R.id.tv_remark, "备注：" + hotProduct.remark)
        holder.getView<TextView>(R.id.tv_off).visibility =
            if (hotProduct.status == 1 || hotProduct.status == 2) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_off).setOnClickListener(IssueClickListener(0, this, hotProduct))
        holder.getView<TextView>(R.id.tv_update).visibility =
            if (hotProduct.status == 2) View.VISIBLE else View.GONE
        holder.getView<TextView>(R.id.tv_update).setOnClickListener(IssueClickListener(1, this, hotProduct))
        holder.getView<TextView>(R.id.tv_wait).visibility = if (hotProduct.status == 0) View.VISIBLE else View.GONE
    }

    /**
     * The list is stored first, then a null or empty list installs item_empty as the empty view.
     */
    override fun setList(list: Collection<MainBean.HotProduct?>?) {
        super.setList(list)
        if (list.isNullOrEmpty()) setEmptyView(R.layout.item_empty)
    }
}

/*
 * Binds hot products into item_main_gridview cells with a name, a buy or sell icon, a quantity, a
 * price and a picture, and shows item_empty when given no products.
 */
package com.example.wwwholesale.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.MainBean
import com.example.common.utils.divideAndRound
import com.example.common.utils.loadImage

class MainProductsAdapter : BaseQuickAdapter<MainBean.HotProduct?, BaseViewHolder>(R.layout.item_main_gridview) {

    var mContext: Context? = null

    override fun convert(holder: BaseViewHolder, data: MainBean.HotProduct?) {
        holder.setText(R.id.tv_name, data!!.name)
        val image = holder.getView<ImageView>(R.id.image_kind)
        // A publish_type_id of 0 picks product_buy and any other value picks product_sell;
        // mContext must already be set.
        image.setImageDrawable(
            if (data.publish_type_id == 0) mContext!!.resources.getDrawable(R.drawable.product_buy) else mContext!!.resources.getDrawable(
                R.drawable.product_sell
            )
        )
        // The quantity goes through divideAndRound with 1000.0 and 2 plus a kg suffix, and the
        // price through 100.0 and 2 plus 元; the price is asserted non-null.
        holder.setText(R.id.tv_num, "数量：" + divideAndRound(data.number, 1000.0, 2) + "kg")
        holder.setText(R.id.tv_price, divideAndRound(data.price!!, 100.0, 2).toString() + "元")
        loadImage(mContext, 20, data.pic, holder.getView<ImageView>(R.id.image))
    }

    override fun setList(list: Collection<MainBean.HotProduct?>?) {
        super.setList(list)
        if (list.isNullOrEmpty()) setEmptyView(R.layout.item_empty)
    }
}

/*
 * Binds recommended products into item_main_listview rows with a name, a price, an origin and a
 * picture, and shows item_empty for a null or empty list.
 */
package com.example.wwwholesale.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.MainBean
import com.example.common.utils.loadImage

class MainRecommenAdapter : BaseQuickAdapter<MainBean.HotProduct?, BaseViewHolder>(R.layout.item_main_listview) {

    var mContext: Context? = null

    override fun convert(holder: BaseViewHolder, hotProduct: MainBean.HotProduct?) {
        holder.setText(R.id.tv_name, hotProduct!!.name)
        // The price is divided by 100 with ?.div rather than divideAndRound, so a null price is
        // not asserted here.
        holder.setText(R.id.tv_price, "${hotProduct.price?.div(100)}元")
        holder.setText(R.id.tv_origin, "地址：${hotProduct.origin}")
        loadImage(mContext, 10, hotProduct.pic, holder.getView<ImageView>(R.id.image))
    }

    override fun setList(list: Collection<MainBean.HotProduct?>?) {
        super.setList(list)
        if (list.isNullOrEmpty()) setEmptyView(R.layout.item_empty)
    }
}

/*
 * Binds each search-result product to an item_search_result row: name, origin address, a
 * measurement-type icon, quantity, price and picture. setList shows view_search_empty when given a
 * null or empty list. mContext must be set before rows bind, because convert dereferences it with
 * !!.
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

//搜索页面 搜索结果
class SearchAdapter :
        BaseQuickAdapter<MainBean.HotProduct?, BaseViewHolder>(R.layout.item_search_result) {
    var mContext: Context? = null
    /**
     * Throws on a null item, since data is forced non-null before any field is read.
     */
    public override fun convert(baseViewHolder: BaseViewHolder, data: MainBean.HotProduct?) {
        baseViewHolder.setText(
                R.id.tv_text,
                data!!.name
        )
        baseViewHolder.setText(R.id.tv_address, "地址：" + (data.origin))
        // publish_type_id 0 selects the weight icon; any other value, including null, selects
        // jian.
        baseViewHolder.getView<ImageView>(R.id.iv_measurement_type).setImageDrawable(
                mContext!!.resources.getDrawable(
                        if (data.publish_type_id == 0) R.mipmap.weight else R.mipmap.jian
                )
        )
        baseViewHolder.setText(R.id.tv_number, "数量：" +
                divideAndRound(data.number, 1000.0, 2)+"kg"
        )
        // price is forced non-null here, so a product without a price throws while binding.
        baseViewHolder.setText(R.id.tv_price, divideAndRound(
                data.price!!,
                100.0, 2
        ).toString() + "元")
        loadImage(
                mContext,
                20,data.pic, baseViewHolder.getView<ImageView>(R.id.image)
        )
    }

    override fun setList(list: Collection<MainBean.HotProduct?>?) {
        super.setList(list)
        // The empty view is set after super.setList, so the list still holds the null or empty
        // input.
        if (list == null || list.isEmpty()) {
            setEmptyView(R.layout.view_search_empty)
        }
    }
}

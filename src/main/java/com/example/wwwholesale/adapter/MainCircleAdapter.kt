package com.example.wwwholesale.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.Circle

class MainCircleAdapter : BaseQuickAdapter<Circle?, BaseViewHolder>(R.layout.item_main_circle) {

    var mContext: Context? = null

    /**
     * Only the background changes: isSelected true picks the pass circle, false the plain one.
     * mContext must be set first.
     */
    override fun convert(holder: BaseViewHolder, item: Circle?) {
        val pass = item!!.isSelected
        val view = holder.getView<TextView>(R.id.tv)
        if (pass) view.background = mContext!!.resources.getDrawable(R.drawable.bg_circle_pass)
        else view.background = mContext!!.resources.getDrawable(R.drawable.bg_circle)
    }
}

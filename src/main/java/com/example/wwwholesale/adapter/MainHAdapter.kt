/*
 * Shows shortcut entries as item_main_h cells, each with its name in tv_title and its icon loaded
 * into image through loadImage with mContext.
 */
package com.example.wwwholesale.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R
import com.example.wwwholesale.bean.MainBean
import com.example.common.utils.loadImage

class MainHAdapter : BaseQuickAdapter<MainBean.Shortcuts?, BaseViewHolder>(R.layout.item_main_h) {

    var mContext: Context? = null

    override fun convert(holder: BaseViewHolder, shortcuts: MainBean.Shortcuts?) {
        // The item is asserted non-null, so a null entry in the list throws here.
        holder.setText(R.id.tv_title, shortcuts!!.name)
        loadImage(mContext, 10, shortcuts.icon, holder.getView<ImageView>(R.id.image))
    }
}

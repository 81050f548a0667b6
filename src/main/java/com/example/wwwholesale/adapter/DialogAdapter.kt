/*
 * Lists plain strings for a dialog, one item_dialog row each, with the string written into
 * tv_name.
 */
package com.example.wwwholesale.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.wwwholesale.R

class DialogAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_dialog) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(R.id.tv_name, item)
    }
}

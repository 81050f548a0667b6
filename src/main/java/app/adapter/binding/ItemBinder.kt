/*
 * Base for a binder that creates its own holder type VH and then fills it from one T item in
 * onConvert.
 */
package app.adapter.binding

import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * item数据业务基类
 */
@Suppress("unused", "LeakingThis", "MemberVisibilityCanBePrivate")
abstract class ItemBinder<T, VH : BaseViewHolder> {

    /**
     * Created lazily with no locking, so create and use it on one thread.
     */
    val viewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    val extraViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * 创建ViewHolder
     */
    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * 视图绑定
     */
    abstract fun onConvert(holder: VH, data: T)
}

/*
 * Base for a binder that names a layout and a view type instead of building a holder, then fills a
 * plain BaseViewHolder from one T item in convert.
 */
package app.adapter.layout

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * item数据业务基类
 */
@Suppress("unused", "LeakingThis", "MemberVisibilityCanBePrivate")
abstract class LayoutItemBinder<T>{

    /**
     * Like extraViewIds, this list is created without locking on first read.
     */
    val viewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    val extraViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    /**
     * 绑定核心layout
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * 布局类型
     */
    abstract fun getItemViewType(): Int

    /**
     * 视图绑定
     */
    abstract fun convert(holder: BaseViewHolder, data: T)
}

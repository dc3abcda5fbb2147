/*
 * Each page's view is built by createView when the pager instantiates that position, added to the
 * container and returned as the page key. That is why isViewFromObject is an identity check and
 * destroyItem removes exactly that view.
 */
package com.selretec.activangel.ui.base.list.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Pager adapter over a list of items, each shown as the view createView makes for it.
 */
abstract class BasePagerAdapter<T> : PagerAdapter() {

    private val items: MutableList<T> = ArrayList()

    fun addItem(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    abstract fun createView(item: T): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        createView(items[position]).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}

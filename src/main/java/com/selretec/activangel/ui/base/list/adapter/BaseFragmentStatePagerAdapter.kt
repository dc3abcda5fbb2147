package com.selretec.activangel.ui.base.list.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * Fragment pager adapter over the fragments added to it, in the order added.
 */
abstract class BaseFragmentStatePagerAdapter<T : Fragment>(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val items: MutableList<T> = ArrayList()

    fun addItem(item: T) {
        items.add(item)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = items[position]

    override fun getCount(): Int = items.size
}

/*
 * Row holder whose bind fills its view for one item; OnItemClickListener reports clicks as the
 * clicked view and the adapter position.
 */
package com.selretec.activangel.ui.base.list.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.selretec.activangel.ui.base.model.IBaseListType

abstract class BaseViewHolder<in T : IBaseListType>(val view: View, protected val context: Context) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: T)

    interface OnItemClickListener {
        fun listItemClicked(v: View, position: Int)
    }
}

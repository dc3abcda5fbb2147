/*
 * Builds and binds the rows of a date filter list. Each row view is inflated from its view type
 * and wrapped in a DateFilterViewHolder, which then shows the DateFilterUIModel found at the row's
 * position in items.
 */
package com.selretec.activangel.ui.reusable.filter.scroll

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.ui.base.list.adapter.BaseAdapter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.base.model.IBaseListType
import javax.inject.Inject

class DateFilterAdapter @Inject constructor(@ApplicationContext context: Context) : BaseAdapter<DateFilterUIModel>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DateFilterUIModel> {
        // The view type goes straight to inflate, so it must be a layout resource id. The view is
        // not attached here because the list attaches the row itself.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        return DateFilterViewHolder(view, context).also { prepareItemOnClick(it) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<in DateFilterUIModel>, position: Int) {
        holder.bind(items[position])
    }

}

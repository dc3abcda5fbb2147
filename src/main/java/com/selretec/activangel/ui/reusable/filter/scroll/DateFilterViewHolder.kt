/*
 * Shows one filter row. The text view is looked up once when the holder is built, and each bind
 * fills it with the filter's name, resolved through the holder's context.
 */
package com.selretec.activangel.ui.reusable.filter.scroll

import android.content.Context
import android.view.View
import android.widget.TextView
import com.selretec.activangel.R
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder

class DateFilterViewHolder(view: View, context: Context) : BaseViewHolder<DateFilterUIModel>(view, context) {

    private val filterText: TextView = view.findViewById(R.id.filterItemTxt)

    override fun bind(data: DateFilterUIModel) {
        filterText.text = data.dateFilter.getName(context)
    }

}

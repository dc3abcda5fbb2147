/*
 * Wraps a DateFilter as a list item that reports the item_filter layout as its layout type.
 */
package com.selretec.activangel.ui.reusable.filter.scroll

import com.selretec.activangel.R
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.ui.base.model.IBaseListType

class DateFilterUIModel(val dateFilter: DateFilter) : IBaseListType {

    override val layoutType: Int
        get() = R.layout.item_filter

}

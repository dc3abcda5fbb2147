/*
 * Creates a UsersViewHolder for each row, handing it the current more-button listener and wiring
 * the base row click through prepareItemOnClick.
 */
package com.selretec.activangel.ui.stories.users.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.ui.base.list.adapter.BaseAdapter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.stories.users.list.model.UsersListItem
import javax.inject.Inject

class UsersAdapter @Inject constructor(
        @ApplicationContext context: Context): BaseAdapter<UsersListItem>(context) {

    /**
     * Read only in onCreateViewHolder, so replacing it later does not change holders already
     * built.
     */
    var moreItemClickListener: OnMoreItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UsersListItem> {
        // The view type is used directly as the layout resource to inflate.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)
        val viewHolder = UsersViewHolder(view, context, moreItemClickListener)
        prepareItemOnClick(viewHolder)
        return viewHolder
    }

    interface OnMoreItemClickListener {
        fun itemClicked(position: Int)
    }
}

/*
 * Lists the two dashboard pages, each tied to its pager position. Each entry supplies a fragment,
 * a title string and optional start and end images, and only DEVICES has images. typeFromPage
 * turns a page index back into a type through a lookup built once from all values.
 */
package com.selretec.activangel.ui.stories.dashboard.model

import android.content.Context
import android.graphics.drawable.Drawable

import com.selretec.activangel.R
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.stories.devices.list.DevicesListFragment
import com.selretec.activangel.ui.stories.users.list.UsersListFragment

enum class DashboardType(val position: Int) {
    DEVICES(0),
    USERS(1);

    fun fragment(): BaseFragment<*, *> = when (this) {
        DEVICES -> DevicesListFragment()
        // This creates the fragment with its no-argument constructor, while the pager adapter
        // builds its users page through UsersListFragment.newInstance.
        USERS -> UsersListFragment()
    }

    fun provideTitle(context: Context): String = when (this) {
        DEVICES -> context.getString(R.string.dashboard_connect)
        USERS -> context.getString(R.string.dashboard_users_action)
    }

    fun provideStartImage(context: Context): Drawable? = when (this) {
        DEVICES -> context.drawable(R.drawable.ic_action_reload)
        else -> null
    }

    fun provideEndImage(context: Context): Drawable? = when (this) {
        DEVICES -> context.drawable(R.drawable.logo_horizontal_transparent2)
        else -> null
    }

    companion object {
        /**
         * Keys are positions, so 0 maps to DEVICES and 1 to USERS; if two entries ever shared a
         * position, associateBy would keep the later one.
         */
        private val map = DashboardType.values().associateBy(DashboardType::position)
        /**
         * Returns null for any page without a matching position, for example 2 or -1.
         */
        fun typeFromPage(page: Int) = map[page]
    }
}

/*
 * Builds a two-page dashboard pager adapter holding a devices list page and a users list page,
 * added once in the constructor. Page titles are chosen by matching the requested position against
 * the positions in DashboardType. The devices page title is a white-tinted logo image rather than
 * text.
 */
package com.selretec.activangel.ui.stories.dashboard.adapter

import android.content.Context
import android.graphics.Color
import android.support.v4.app.FragmentManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.di.qualifiers.SupportFragmentManager
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.extensions.string
import com.selretec.activangel.extensions.updateDrawableColorFilter
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.base.list.adapter.BaseFragmentStatePagerAdapter
import com.selretec.activangel.ui.stories.dashboard.model.DashboardType
import com.selretec.activangel.ui.stories.devices.list.DevicesListFragment
import com.selretec.activangel.ui.stories.users.list.UsersListFragment

import javax.inject.Inject

class DashboardPagerAdapterFragment @Inject constructor(
        @SupportFragmentManager private val fragmentManager: FragmentManager,
        @ApplicationContext private val context: Context
) : BaseFragmentStatePagerAdapter<BaseFragment<*, *>>(fragmentManager) {

    /**
     * The order of these calls sets the page indices, so it must stay in step with DEVICES(0) and
     * USERS(1), or getPageTitle will label the wrong page.
     */
    init {
        addItem(DevicesListFragment())
        addItem(UsersListFragment.newInstance(UsersListFragment.Constants.Unknown))
    }

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        DashboardType.DEVICES.position -> {
            val logo = context.drawable(R.drawable.logo_horizontal_transparent2)
            // ImageSpan draws the drawable within its bounds, so they are set to the logo's
            // natural size before it is wrapped.
            logo.setBounds(0, 0, logo.intrinsicWidth, logo.intrinsicHeight)
            val tintedLogo = logo.updateDrawableColorFilter(Color.WHITE)
            // The single space is a placeholder character; the span covering index 0 to 1 draws
            // the logo in its place.
            val logoSpanText = SpannableString(" ")
            logoSpanText.setSpan(ImageSpan(tintedLogo, ImageSpan.ALIGN_BOTTOM), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            logoSpanText
        }
        // Any position other than 0 or 1 falls through to null, meaning no title.
        DashboardType.USERS.position -> context.string(R.string.title_users).toUpperCase()
        else -> null
    }
}

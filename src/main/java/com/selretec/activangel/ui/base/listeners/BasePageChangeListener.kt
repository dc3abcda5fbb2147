package com.selretec.activangel.ui.base.listeners

import android.support.v4.view.ViewPager

/**
 * Page change listener with empty callbacks, so users override only the ones they need.
 */
abstract class BasePageChangeListener : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}
}

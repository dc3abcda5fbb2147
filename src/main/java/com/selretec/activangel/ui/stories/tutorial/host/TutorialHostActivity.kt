/*
 * Shows the tutorial as a paged view: the injected adapter supplies pages and titles, a circle
 * indicator follows the pager, and the toolbar title tracks the selected page. A tap on the start
 * button goes to the presenter, which calls back loadApplication to open the dashboard.
 */
package com.selretec.activangel.ui.stories.tutorial.host

import android.content.Intent
import android.graphics.PorterDuff
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.widget.Button

import com.selretec.activangel.R
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.ui.base.BaseActivity
import com.selretec.activangel.ui.base.listeners.BasePageChangeListener
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.ui.stories.tutorial.host.adapter.TutorialHostPagerAdapter

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_host_tutorial.*

import me.relex.circleindicator.CircleIndicator

class TutorialHostActivity : BaseActivity<TutorialHostContract.View, TutorialHostContract.Presenter>(),
    TutorialHostContract.View {

    override fun loadContentId(): Int = R.layout.activity_host_tutorial

    @Inject
    lateinit var adapter: TutorialHostPagerAdapter

    override fun loadToolbar(): Toolbar? = findViewById<Toolbar>(R.id.toolbar)

    override fun initObjects() {
        super.initObjects()

        tutorialHostPager.adapter = adapter
        // Bound only after the adapter is set, so the indicator can read the pager's pages.
        tutorialHostIndicator.setViewPager(tutorialHostPager)

        // onPageSelected is not called for the initial page, so page 0's title is set here, posted
        // to run after the current setup pass.
        toolbar.post { toolbar.title = adapter.getPageTitle(0) }
        tutorialHostPager.addOnPageChangeListener(object : BasePageChangeListener() {
            override fun onPageSelected(position: Int) {
                toolbar.title = adapter.getPageTitle(position)
            }
        })

        initStartButton()
        initActions()
    }

    private fun initStartButton(){
        // The logo goes in the end slot, and the loop then tints each non-null compound drawable
        // white.
        startBtn.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable(R.drawable.logo_horizontal_transparent2),null)

        for (startButtonDrawable in startBtn.compoundDrawables) {
            startButtonDrawable?.setColorFilter(color(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    private fun initActions() {
        startBtn.setOnClickListener { presenter.onStartClicked() }
    }

    override fun loadApplication() {
        val intent = Screens.DASHBOARD.createIntent(this)
        // If a dashboard is already in the task, the activities above it are closed instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }


}

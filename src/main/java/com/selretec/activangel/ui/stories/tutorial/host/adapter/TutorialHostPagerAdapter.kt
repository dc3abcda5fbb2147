/*
 * Supplies the tutorial pager with a fixed sequence of seven pages. The init block registers each
 * TutorialHostPages value through the base adapter's addItem, createView wraps an item in a
 * TutorialPageView, and getPageTitle maps a pager position back to a page's highlighted title
 * string. Titles are picked by hard-coded index, not read from the registered list, so the addItem
 * order and the position cases must stay in step.
 */
package com.selretec.activangel.ui.stories.tutorial.host.adapter

import android.content.Context
import android.view.View
import com.selretec.activangel.di.qualifiers.ActivityContext
import com.selretec.activangel.ui.base.list.adapter.BasePagerAdapter
import com.selretec.activangel.ui.stories.tutorial.page.TutorialPageView
import javax.inject.Inject

class TutorialHostPagerAdapter @Inject constructor(
    @ActivityContext private val context: Context
) : BasePagerAdapter<TutorialHostPages>() {

    /**
     * The order of these calls is the order the pages are shown, and it is the order getPageTitle
     * assumes.
     */
    init {
        addItem(TutorialHostPages.WELCOME)
        addItem(TutorialHostPages.CHARGING)
        addItem(TutorialHostPages.ADHESIVE)
        addItem(TutorialHostPages.APPLYING)
        addItem(TutorialHostPages.SETUP_APP)
        addItem(TutorialHostPages.SETUP_USER)
        addItem(TutorialHostPages.SETUP_REMOVE)
    }

    override fun createView(item: TutorialHostPages): View {
        return TutorialPageView(context, item)
    }

    /**
     * Example: position 3 resolves to APPLYING's highlighted title. Any position outside 0..6
     * returns null, so the pager gets no title there.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(TutorialHostPages.WELCOME.highlightedTitleResourceId)
            1 -> context.getString(TutorialHostPages.CHARGING.highlightedTitleResourceId)
            2 -> context.getString(TutorialHostPages.ADHESIVE.highlightedTitleResourceId)
            3 -> context.getString(TutorialHostPages.APPLYING.highlightedTitleResourceId)
            4 -> context.getString(TutorialHostPages.SETUP_APP.highlightedTitleResourceId)
            5 -> context.getString(TutorialHostPages.SETUP_USER.highlightedTitleResourceId)
            6 -> context.getString(TutorialHostPages.SETUP_REMOVE.highlightedTitleResourceId)
            else -> null
        }
    }
}

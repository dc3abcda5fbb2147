// Stands in for DiscreteScrollView (com.yarolegovich:discrete-scrollview 1.4.x, not on Maven
// Central): a horizontal RecyclerView that snaps items to its centre and tells its listeners which
// item became current, after a scroll call or after the user's drag or fling.
package com.yarolegovich.discretescrollview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SnapHelper
import android.util.AttributeSet

class DiscreteScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    interface OnItemChangedListener<T : RecyclerView.ViewHolder> {
        fun onCurrentItemChanged(viewHolder: T?, adapterPosition: Int)
    }

    private val itemChangedListeners = ArrayList<OnItemChangedListener<RecyclerView.ViewHolder>>()
    private var snapHelper: SnapHelper = PagerSnapHelper()
    private var draggedByUser = false

    /** The adapter position of the centred item; NO_POSITION until one is chosen. */
    var currentItem = NO_POSITION
        private set

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_DRAGGING) draggedByUser = true
                if (newState == SCROLL_STATE_IDLE && draggedByUser) {
                    draggedByUser = false
                    snapHelper.findSnapView(layoutManager)?.let { changeCurrentItem(getChildAdapterPosition(it)) }
                }
            }
        })
    }

    /** How many items are kept laid out beyond the visible ones. */
    fun setOffscreenItems(items: Int) = setItemViewCacheSize(items)

    /** A fling may slide over several items (true) or moves one item at most (false). */
    fun setSlideOnFling(slideOnFling: Boolean) {
        snapHelper.attachToRecyclerView(null)
        snapHelper = if (slideOnFling) LinearSnapHelper() else PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    fun addOnItemChangedListener(listener: OnItemChangedListener<RecyclerView.ViewHolder>) {
        itemChangedListeners.add(listener)
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
        changeCurrentItem(position)
    }

    override fun smoothScrollToPosition(position: Int) {
        super.smoothScrollToPosition(position)
        changeCurrentItem(position)
    }

    private fun changeCurrentItem(position: Int) {
        if (position == currentItem || position !in 0 until (adapter?.itemCount ?: 0)) return
        currentItem = position
        val holder = findViewHolderForAdapterPosition(position)
        itemChangedListeners.forEach { it.onCurrentItemChanged(holder, position) }
    }
}

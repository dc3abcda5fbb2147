/*
 * Shows date filters in a DiscreteScrollView between two paging buttons and reports the current
 * filter to a listener. Every constructor inflates the filter_scroll layout and wires up the
 * scroll view and the buttons. After that, setupView must be given a DateFilterAdapter, which
 * becomes the scroll view's adapter and makes a tapped row scroll into place. Whenever the current
 * item changes, its DateFilter is read from the adapter's items and passed to selectedListener, if
 * one is set.
 */
package com.selretec.activangel.ui.reusable.filter.scroll

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.selretec.activangel.R
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.yarolegovich.discretescrollview.DiscreteScrollView

class ScrollFilterView : FrameLayout {

    lateinit var scrollView: DiscreteScrollView
    lateinit var leftPaginatorButton: ImageButton
    lateinit var rightPaginatorButton: ImageButton

    /**
     * Optional; while it is null, changes of the current item are read but reported to no one.
     */
    var selectedListener: OnDateFilterSelectedListener? = null

    constructor(context: Context?) : super(context) {
        commonInit()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        commonInit()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        commonInit()
    }

    private fun commonInit() {
        // Inflated without attaching and then added with addView, so the layout's root becomes a
        // child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.filter_scroll, this, false)
        addView(view)

        scrollView = view.findViewById(R.id.discreteScrollView)
        leftPaginatorButton = view.findViewById(R.id.leftIndicatorButton)
        rightPaginatorButton = view.findViewById(R.id.rightIndicatorButton)

        with(scrollView) {
            setOffscreenItems(3)
            setSlideOnFling(true)
            addOnItemChangedListener(object : DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
                override fun onCurrentItemChanged(holder: RecyclerView.ViewHolder?, position: Int) {
                    val adapter = scrollView.adapter
                    // Only a DateFilterAdapter is read here; with any other adapter, or with none,
                    // the listener is not called.
                    if (adapter is DateFilterAdapter) {
                        // Assumes that position indexes items.
                        val dateFilter = adapter.items[position]
                        selectedListener?.dateFilterSelected(dateFilter.dateFilter)
                    }
                }
            })
        }
        leftPaginatorButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                val currentItem = scrollView.currentItem
                // Stops at position 0, so the first item has no previous item. For example, from
                // item 2 it scrolls to item 1.
                if (currentItem > 0 && scrollView.adapter!!.itemCount > 0) {
                    scrollView.smoothScrollToPosition(scrollView.currentItem - 1)
                }
            }
        })
        rightPaginatorButton.setOnClickListener {
            val currentItem = scrollView.currentItem
            // With 5 items lastPosition is 4, so from item 3 it scrolls to item 4, and from item 4
            // nothing happens.
            val lastPosition = scrollView.adapter!!.itemCount - 1
            if (currentItem < lastPosition) {
                scrollView.smoothScrollToPosition(scrollView.currentItem + 1)
            }
        }
    }

    /**
     * Row taps become scroll requests, so tapping a row makes it the current item and it is then
     * reported through the item-changed callback.
     */
    fun setupView(adapter: DateFilterAdapter) {
        adapter.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun listItemClicked(v: View, position: Int) {
                scrollView.smoothScrollToPosition(position)
            }
        })
        scrollView.adapter = adapter
    }

    /**
     * Receives the DateFilter of the scroll view's current item.
     */
    interface OnDateFilterSelectedListener {
        fun dateFilterSelected(dateFilter: DateFilter)
    }
}

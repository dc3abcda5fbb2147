/*
 * A fragment built on the shared list layout. initObjects attaches the subclass's adapter to the
 * RecyclerView and wires pull-to-refresh to a listener set from outside. setSwipeRefreshFinished
 * stops the refresh spinner once the caller's work is done.
 */
package com.selretec.activangel.ui.base.list

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.selretec.activangel.R
import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.base.list.adapter.BaseAdapter
import com.selretec.activangel.ui.base.model.IBaseListType

/**
 * A fragment showing one list (listView) inside a pull-to-refresh layout.
 */
abstract class BaseListFragment<T : IBaseListType, V : IBaseView, P : IBasePresenter<V>> : BaseFragment<V, P>() {

    private var onSwipeRefreshCallbackListener: OnSwipeRefreshCallbackListener? = null

    override fun loadContentId(): Int = R.layout.fragment_base_list

    /**
     * The adapter that listView shows.
     */
    abstract fun loadAdapter(): BaseAdapter<T>

    open fun isPullToRefreshEnabled(): Boolean = false

    override fun initObjects() {
        super.initObjects()
        // Reached from onViewCreated through initObjects, so the view exists here; a subclass
        // overriding initObjects must call super for the list to get its adapter.
        view!!.findViewById<RecyclerView>(R.id.listView).adapter = loadAdapter()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            // Swiping is off unless the subclass enables it, so the refresh listener can fire only
            // then.
            isEnabled = isPullToRefreshEnabled()
            // The listener is read when a swipe happens, so one set after initObjects still
            // receives it; with none set, the spinner keeps showing until setSwipeRefreshFinished.
            setOnRefreshListener { onSwipeRefreshCallbackListener?.onSwipeRefreshed() }
        }
    }

    fun setOnSwipeRefreshCallbackListener(listener: OnSwipeRefreshCallbackListener) {
        onSwipeRefreshCallbackListener = listener
    }

    fun setSwipeRefreshFinished() {
        // Does nothing once the fragment's view is gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    interface OnSwipeRefreshCallbackListener {
        fun onSwipeRefreshed()
    }
}

package com.selretec.activangel.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Base fragment: Dagger injects it on attach, it shows loadContentId(), then hands itself to the
 * presenter before initObjects() runs on the created view.
 */
abstract class BaseFragment<V : IBaseView, P : IBasePresenter<V>> : DaggerFragment() {

    @Inject
    lateinit var presenter: P

    abstract fun loadContentId(): Int

    open fun initObjects() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(loadContentId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        presenter.takeView(this as V)
        initObjects()
    }

    override fun onDestroyView() {
        presenter.dropView()
        presenter.viewDestroyedCompletely()
        super.onDestroyView()
    }
}

/*
 * Ties an activity's lifecycle to its presenter: onCreate passes the activity in as the view.
 * onDestroy takes it back and clears the presenter's subscriptions, then the activity's own,
 * before the system teardown runs.
 */
package com.selretec.activangel.ui.base

import android.os.Bundle
import android.support.v7.widget.Toolbar
import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Base screen: Dagger injects it, it shows loadContentId() with loadToolbar() as its action bar,
 * then hands itself to the presenter before initObjects() runs.
 */
abstract class BaseActivity<V : IBaseView, P : IBasePresenter<V>> : DaggerAppCompatActivity() {

    @Inject
    lateinit var presenter: P

    protected val disposeBag = CompositeDisposable()

    abstract fun loadContentId(): Int

    open fun loadToolbar(): Toolbar? = null

    open fun initObjects() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(loadContentId())
        loadToolbar()?.let { setSupportActionBar(it) }
        @Suppress("UNCHECKED_CAST")
        presenter.takeView(this as V)
        initObjects()
    }

    override fun onDestroy() {
        // Dropping the view first means presenter code running during teardown sees a null view;
        // clearing the presenter's disposables then lets it subscribe afresh for a new view.
        presenter.dropView()
        presenter.viewDestroyedCompletely()
        disposeBag.clear()
        super.onDestroy()
    }
}

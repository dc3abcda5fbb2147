package com.selretec.activangel.architecture

import io.reactivex.disposables.CompositeDisposable

/**
 * Base presenter: holds the view it is given and the subscriptions made for it. Dropping the view
 * keeps the subscriptions; releasing it completely clears them, so a presenter can subscribe again
 * once it has a new view.
 */
abstract class BasePresenter<V : IBaseView> : IBasePresenter<V> {

    var view: V? = null
        private set

    protected val disposeBag = CompositeDisposable()

    override fun takeView(view: V) {
        this.view = view
    }

    override fun dropView() {
        view = null
    }

    override fun viewDestroyedCompletely() {
        disposeBag.clear()
    }
}

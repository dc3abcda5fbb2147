package com.selretec.activangel.architecture

/**
 * Interface defining the rules for a basic presenter in the application which is able to handle
 * attaching/detaching itself from the view linked to it.
 */
interface IBasePresenter<in T> {

    /**
     * Assign view to the presenter.
     */
    fun takeView(view:T)

    /**
     * Remove assigned view from the presenter.
     */
    fun dropView()

    /**
     * Release view from presenter completely.
     */
    fun viewDestroyedCompletely()

}

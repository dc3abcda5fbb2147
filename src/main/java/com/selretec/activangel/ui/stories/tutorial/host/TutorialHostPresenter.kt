/*
 * Forwards the start tap to the attached view; if no view is attached, the call does nothing.
 */
package com.selretec.activangel.ui.stories.tutorial.host

import com.selretec.activangel.architecture.BasePresenter

import javax.inject.Inject

class TutorialHostPresenter @Inject constructor() : BasePresenter<TutorialHostContract.View>(), TutorialHostContract.Presenter {

    override fun onStartClicked() {
        view?.loadApplication()
    }


}

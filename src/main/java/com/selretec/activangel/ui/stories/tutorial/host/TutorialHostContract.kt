/*
 * Pairs the tutorial presenter and view: the presenter receives the start tap, and the view opens
 * the application.
 */
package com.selretec.activangel.ui.stories.tutorial.host

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView

interface TutorialHostContract {

    interface Presenter : IBasePresenter<View> {
        fun onStartClicked()
    }


    interface View : IBaseView {
        fun loadApplication()
    }

}

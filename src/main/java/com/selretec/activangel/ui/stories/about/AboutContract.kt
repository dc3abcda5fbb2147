package com.selretec.activangel.ui.stories.about

/**
 * The contract between the View and Presenter for initialisation and events
 */
interface AboutContract {

    /**
     * The import events that can be called
     */
    interface View : com.selretec.activangel.architecture.IBaseView {
        /**
         * Navigation actions the presenter triggers, one for each Presenter click callback.
         */
        fun loadGetDevices()
        fun loadDisclaimer()
        fun loadSetUp()
        fun loadFacebook()
        fun loadInstagram()
        fun loadTwitter()
        fun loadWeb()
    }

    /**
     * Each click callback is expected to call the matching View load method.
     */
    interface Presenter : com.selretec.activangel.architecture.IBasePresenter<AboutContract.View> {
        fun onGetDeviceClicked()
        fun onDisclaimerClicked()
        fun onSetUpClicked()
        fun onFacebookClicked()
        fun onInstagramClicked()
        fun onTwitterClicked()
        fun onWebClicked()
    }
}

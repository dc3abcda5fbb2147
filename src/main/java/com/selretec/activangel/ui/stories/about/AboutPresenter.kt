/*
 * Relays each About-screen click to the matching load method of the view; when no view is
 * attached, the safe call silently drops the click.
 */
package com.selretec.activangel.ui.stories.about

import com.selretec.activangel.architecture.BasePresenter
import javax.inject.Inject

/**
 * Presenter for the About page
 */
class AboutPresenter @Inject constructor() : BasePresenter<AboutContract.View>(), AboutContract.Presenter {

    /**
     * The matching view method, loadGetDevices, opens the same website URL as loadWeb.
     */
    override fun onGetDeviceClicked() {
        view?.loadGetDevices()
    }

    override fun onDisclaimerClicked() {
        view?.loadDisclaimer()
    }

    override fun onSetUpClicked() {
        view?.loadSetUp()
    }

    override fun onFacebookClicked() {
        view?.loadFacebook()
    }

    override fun onInstagramClicked() {
        view?.loadInstagram()
    }

    override fun onWebClicked() {
        view?.loadWeb()
    }

    override fun onTwitterClicked() {
        view?.loadTwitter()
    }
}

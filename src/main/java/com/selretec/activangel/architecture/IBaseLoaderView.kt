package com.selretec.activangel.architecture

/**
 * Interface defining the rules for a basic view in the application which is able to show loader
 * and display various loader messages.
 */
interface IBaseLoaderView : IBaseView{

    /**
     * Show loader on the view.
     * @param message - message showed on the loader.
     */
    fun showLoader(message: String? = null)

    /**
     * Hide shown loader from the view.
     */
    fun hideLoader()
}

/*
 * Declares the empty view and presenter contracts that link the alarm host fragment to its
 * presenter.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView

interface AlarmHostFragmentContract {
    interface View : IBaseView

    interface Presenter : IBasePresenter<View>
}

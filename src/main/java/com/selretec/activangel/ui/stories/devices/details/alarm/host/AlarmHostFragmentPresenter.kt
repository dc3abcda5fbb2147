/*
 * Empty alarm host presenter that adds nothing to its base and is built through constructor
 * injection.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host

import com.selretec.activangel.architecture.BasePresenter
import javax.inject.Inject

class AlarmHostFragmentPresenter @Inject constructor() : BasePresenter<AlarmHostFragmentContract.View>(), AlarmHostFragmentContract.Presenter

/*
 * Pager adapter that holds the alarm pages for one device and uses the injected child fragment
 * manager.
 */
package com.selretec.activangel.ui.stories.devices.details.alarm.host.adapter

import android.os.Parcelable
import android.support.v4.app.FragmentManager
import com.selretec.activangel.di.qualifiers.ChildFragmentManager
import com.selretec.activangel.domain.model.temperatures.AlarmType
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.base.list.adapter.BaseFragmentStatePagerAdapter
import com.selretec.activangel.ui.stories.devices.details.alarm.temperature.AlarmTemperatureFragment
import javax.inject.Inject

class AlarmHostAdapter @Inject constructor(@ChildFragmentManager fragmentManager: FragmentManager) : BaseFragmentStatePagerAdapter<BaseFragment<*, *>>(fragmentManager) {

    /**
     * Call this before the adapter is given to a pager. Each call appends two more pages, so after
     * one call page 0 is Hypothermia and page 1 is Fever.
     */
    fun init(deviceId: String) {
        addItem(AlarmTemperatureFragment.newInstance(AlarmType.Hypothermia, deviceId))
        addItem(AlarmTemperatureFragment.newInstance(AlarmType.Fever, deviceId))
    }

    /**
     * Returning null means the adapter hands back no saved page state.
     */
    override fun saveState(): Parcelable? = null

}

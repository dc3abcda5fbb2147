/*
 * Binds device list items to DevicesViewHolder rows, adding each row's temperature in a given unit
 * and its last data time. A full bind runs the base adapter's binding first, then sets the
 * temperature in the manager's current unit and the time. A bind with payloads rebinds only the
 * temperature for each TemperatureUnit payload, which is how the fragment switches units without
 * redrawing whole rows. The more-options listener is handed to each holder when the holder is
 * created.
 */
package com.selretec.activangel.ui.stories.devices.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.ui.base.list.adapter.BaseAdapter
import com.selretec.activangel.ui.base.list.viewholder.BaseViewHolder
import com.selretec.activangel.ui.stories.devices.list.model.DevicesListItem
import java.text.DateFormat
import javax.inject.Inject

class DevicesAdapter @Inject constructor(@ApplicationContext context: Context,
                                         private val temperatureManager: ITemperatureManager)
    : BaseAdapter<DevicesListItem>(context) {

    /**
     * Read only in onCreateViewHolder, so holders created while this is null keep no listener even
     * if it is set later.
     */
    var moreItemClickListener: DevicesAdapter.OnMoreItemClickListener? = null
    /**
     * Uses the default locale's medium time style as it stands when the adapter is created.
     */
    private val dateFormatter = DateFormat.getTimeInstance(DateFormat.MEDIUM)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DevicesListItem> {
        // The view type is used directly as the layout resource to inflate.
        val view: View = LayoutInflater.from(context).inflate(viewType, parent, false)
        return DevicesViewHolder(view, context, moreItemClickListener).apply { prepareItemOnClick(this) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DevicesListItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as? DevicesViewHolder)?.bindTemperature(items[position], temperatureManager.provideCurrentTemperatureUnit())
        (holder as? DevicesViewHolder)?.bindLastDataTime(items[position], dateFormatter)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<DevicesListItem>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Partial rebind: only refresh the temperature when a new unit is passed as payload
        (holder as? DevicesViewHolder)?.apply {
            val item = items[position]
            // Payloads that are not a TemperatureUnit are skipped and leave the row as it is. With
            // several units in one bind, the last one is what stays shown.
            for (payload: Any in payloads) {
                if (payload is TemperatureUnit) {
                    bindTemperature(item, payload)
                }
            }
        }
    }

    interface OnMoreItemClickListener {
        fun itemClicked(position: Int)
    }
}

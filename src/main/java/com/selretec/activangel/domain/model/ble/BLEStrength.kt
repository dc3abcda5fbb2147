/*
 * Classifies a Bluetooth signal reading into five levels, each carrying a drawable resource id
 * that loadSignalIndicator resolves through the context. parseRssi first checks the reading's age
 * with BleUtility, so a stale measurement is Unusable whatever its RSSI.
 */
package com.selretec.activangel.domain.model.ble

import android.content.Context
import android.graphics.drawable.Drawable

import com.selretec.activangel.R
import com.selretec.activangel.extensions.drawable
import com.selretec.activangel.utility.ble.BleUtility

enum class BLEStrength(val resource: Int) {
    Unusable(R.drawable.icon_signal_0),
    BadConnection(R.drawable.icon_signal_1),
    MediumConnection(R.drawable.icon_signal_2),
    GoodConnection(R.drawable.icon_signal_3),
    StrongConnection(R.drawable.icon_signal_4);

    fun loadSignalIndicator(context: Context): Drawable {
        return context.drawable(resource)
    }

    companion object {
        fun parseRssi(rssi: Int, lastReadTimeTs: Long): BLEStrength {
            if (BleUtility.isOutdatedMeasurement(lastReadTimeTs)) {
                return Unusable
            }

            // Thresholds are strict and checked from strongest down, so -55 itself falls to
            // GoodConnection and -100 to Unusable.
            return when {
                rssi > -55 -> StrongConnection
                rssi > -65 -> GoodConnection
                rssi > -85 -> MediumConnection
                rssi > -100 -> BadConnection
                else -> Unusable
            }
        }
    }
}

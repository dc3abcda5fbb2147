package com.selretec.activangel.domain.bluetooth

import android.app.Application
import android.bluetooth.BluetoothAdapter
import com.selretec.activangel.domain.bluetooth.characteristics.AAngelCharacteristics
import com.selretec.activangel.domain.bluetooth.model.BLECharacteristics.Characteristics
import com.selretec.activangel.domain.bluetooth.model.BLEDeviceModel
import com.selretec.activangel.domain.bluetooth.scanner.AndroidScanRecord
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattReadMetadataCallback
import com.selretec.activangel.domain.bluetooth.scanner.AngelLEGattWriteMetadataCallback
import com.selretec.activangel.domain.bluetooth.scanner.LEScanHelper
import com.selretec.activangel.domain.bluetooth.service.BluetoothService
import com.selretec.activangel.testing.ThermometerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BluetoothThermometerTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun scanDecodesTheThermometersAdvertisement() {
        val service = ThermometerStandIn.registerBluetoothService(application)
        val found = arrayListOf<BLEDeviceModel>()
        service.initialize(scanResultHandler = object : BluetoothService.ScanResultHandler {
            override fun onDeviceFound(device: BLEDeviceModel) { found.add(device) }
            override fun onScanFinished() {}
        })
        shadowOf(service.handler.looper).idle()

        ThermometerStandIn("C0:00:00:00:00:01", "AAngel").advertise(87, 37.4)
        ThermometerStandIn("C0:00:00:00:00:02", "Other").advertise(50, 36.0)

        assertEquals(1, found.size)
        assertEquals("C0:00:00:00:00:01", found[0].address)
        assertEquals(87, found[0].batteryLevel)
        assertEquals(37.4, found[0].temperature, 0.001)

        // the pre-M path parses the raw bytes itself
        val versioned = ThermometerStandIn("C0:00:00:00:00:03", "aa-2")
        val parsed = LEScanHelper.parseDeviceData(versioned.device, -50,
                androidScanRecord = AndroidScanRecord.parseFromBytes(versioned.advertisementBytes(5, 35.5)))
        assertEquals(35.5, parsed!!.temperature, 0.001)
        assertEquals(5, parsed.batteryLevel)
    }

    @Test
    fun settingsAreReadAndWrittenOverGatt() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val thermometer = ThermometerStandIn("C0:00:00:00:00:04", "STEMP", measurementInterval = 10000)

        var metadata: Map<UUID, String>? = null
        thermometer.device.connectGatt(application, false,
                AngelLEGattReadMetadataCallback { isSuccess, response -> if (isSuccess) metadata = response })
        assertEquals("1.2.0", metadata!![Characteristics.FIRMVARE_VERSION_UUID])
        assertEquals("AA-1", metadata!![Characteristics.NUMBER_UUID])
        assertEquals("10", metadata!![Characteristics.TEMPERATURE_MEASUREMENT_INTETVAL_UUID])

        var written = false
        thermometer.device.connectGatt(application, false,
                AngelLEGattWriteMetadataCallback(30, AAngelCharacteristics.MEASUREMENT_INTERVAL) { written = it })
        assertTrue(written)
        assertEquals(30000, thermometer.configurationValue(Characteristics.TEMPERATURE_MEASUREMENT_INTETVAL_UUID))
    }
}

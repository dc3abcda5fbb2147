/*
 * Runs a Nordic DFU firmware update and turns the library's progress callbacks into an RxJava
 * Observable. updateDevice checks the file and registers progressListener; then, on subscription,
 * it installs updateListener and only after that starts DFUService. Each library callback becomes
 * an OTAUpdate, and updateListener forwards it to the emitter. Errors and aborts end the stream
 * with onError, COMPLETED ends it with onComplete, and other steps and percentages go out through
 * onNext. updateListener is a single shared field, so a new subscription replaces the listener of
 * the previous one.
 */
package com.selretec.activangel.domain.bluetooth.ota

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.Uri
import android.os.Build

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class OTAHelper @Inject constructor(
    @ApplicationContext private val context: Context
) : IOTAHelper {

    private interface OTAUpdateListener {
        fun onStatusUpdated(update: OTAUpdate)
    }

    /**
     * Assigned inside the create block, before the DFU service is started.
     */
    private lateinit var updateListener : OTAUpdateListener

    /**
     * Steps and percentages are forwarded as items, while errors end the stream.
     */
    sealed class OTAUpdate {
        class OTAStep(val status: OTAStatus) : OTAUpdate()
        class OTAError(val error : OTAException) : OTAUpdate()
        class UpdateStatus(val percentage: Int) : OTAUpdate()
    }

    /**
     * Kept as one instance so the same object can be both registered and unregistered.
     */
    private val progressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.CONNECTING))
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.STARTING_DFU))
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.STARTING_BOOTLOADER))
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            updateListener.onStatusUpdated(OTAUpdate.UpdateStatus(percent))
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.VALIDATING))
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.DISCONNECTING))
        }

        override fun onDfuCompleted(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAStep(OTAStatus.COMPLETED))
        }

        // An abort is reported as an error, so subscribers see a failure, not a completion.
        override fun onDfuAborted(deviceAddress: String) {
            updateListener.onStatusUpdated(OTAUpdate.OTAError(OTAException("DFU update aborted")))
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
            // The library's error code goes into the message, because OTAException carries only
            // text.
            updateListener.onStatusUpdated(OTAUpdate.OTAError(OTAException("OTA error happened message: $message, errorCode: $error")))
        }
    }

    override fun updateDevice(device : BluetoothDevice, firmwareFile : File) : Observable<OTAUpdate> {

        // isFile is false for a missing path or a directory; the failing Observable is returned
        // before any listener is registered.
        if (!firmwareFile.isFile) {
            return Observable.error(OTAException(context.getString(R.string.firmware_error_file_not_found)))
        }

        // Unregistered again on error, on completion, or when the stream is disposed.
        DfuServiceListenerHelper.registerProgressListener(context, progressListener)

        return Observable.create<OTAUpdate> {emitter ->

            // Disposing the stream, as when the screen closes mid-update, stops listening too.
            emitter.setCancellable { DfuServiceListenerHelper.unregisterProgressListener(context, progressListener) }

            updateListener = object : OTAUpdateListener {
                override fun onStatusUpdated(update: OTAUpdate) {

                    when(update) {
                        is OTAUpdate.OTAError -> {
                            // Stop listening for progress after an error
                            DfuServiceListenerHelper.unregisterProgressListener(context, progressListener)
                            emitter.onError(update.error)
                        }
                        is OTAUpdate.OTAStep -> {
                            // COMPLETED is never emitted as an item; subscribers see it only as
                            // onComplete.
                            if (update.status == OTAStatus.COMPLETED) {
                                // Stop listening for progress once the update is COMPLETED
                                DfuServiceListenerHelper.unregisterProgressListener(context, progressListener)
                                emitter.onComplete()
                            } else {
                                emitter.onNext(update)
                            }
                        }
                        is OTAUpdate.UpdateStatus -> {
                            emitter.onNext(update)
                        }
                    }

                }
            }

            // Android O and later need a notification channel before the service can post its
            // notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(context)
            }

            val starter = DfuServiceInitiator(device.address)
                .setDeviceName(device.name)
                .setKeepBond(false)

            // The file is passed as a file Uri and flashed as an application image.
            starter.setBinOrHex(DfuBaseService.TYPE_APPLICATION, Uri.fromFile(firmwareFile))

            // Progress comes back only through progressListener; this call does not report a
            // result itself.
            starter.start(context, DFUService::class.java)

        }

    }

}

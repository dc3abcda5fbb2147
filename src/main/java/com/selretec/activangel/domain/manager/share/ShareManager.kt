/*
 * Sends share emails for a user and passes share and follow requests to the users interactor. The
 * email paths run inside Completable.create, so work starts only on subscription and an exception
 * thrown there reaches onError. Each completes as soon as the mail helper returns. Their text
 * comes from createShareEmailMessage.
 */
package com.selretec.activangel.domain.manager.share

import android.content.Context

import com.selretec.activangel.R
import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.manager.sync.ISyncManager
import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.MeasurementModel
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.provider.ISchedulerProvider
import com.selretec.activangel.domain.repository.measurement.IMeasurementRepository
import com.selretec.activangel.extensions.string
import com.selretec.activangel.utility.exporter.TemperatureCSVExporter
import com.selretec.activangel.utility.helper.CommunicationHelper

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import javax.inject.Inject

class ShareManager @Inject constructor(@ApplicationContext private val context: Context,
                                private val measurementRepository: IMeasurementRepository,
                                private val temperatureCSVExporter: TemperatureCSVExporter,
                                private val usersInteractor: IUsersInteractor,
                                private val schedulerProvider: ISchedulerProvider,
                                private val syncManager: ISyncManager,
                                private val temperatureManager: ITemperatureManager) : IShareManager {
    /**
     * Only the image and the generated text are sent, and no measurement file is attached here.
     */
    override fun shareCurrent(image: File, userModel: UserModel): Completable {
        return Completable.create {
            CommunicationHelper.sendMail("",
                    context.string(R.string.share_email_subject), createShareEmailMessage(userModel), image, context)
            it.onComplete()
        }
    }

    override fun shareUser(userId: String): Observable<String> {
        // The user from loadUser is synced first, and each String the sync emits is passed to
        // shareUser, whose emissions become this Observable's output.
        return syncManager.syncUser(usersInteractor.loadUser(userId))
                .flatMap {
                    return@flatMap usersInteractor.shareUser(it)
                }
    }

    override fun shareHistoricalData(userModel: UserModel, filter: DateFilter, imageFile: File): Completable {
        return Completable.create {
            val files = ArrayList<File>()
            // A missing or non-regular image file is left out instead of failing the share.
            if (imageFile.isFile) {
                files += imageFile
            }

            val file = File.createTempFile(UUID.randomUUID().toString(), ".csv", context.cacheDir)
            // The filter's dateUntil is passed as the bound, and each repository row is wrapped in
            // a MeasurementModel for the exporter.
            val measurements = measurementRepository.listMeasurements(userModel.id, filter.dateUntil)
                    .map { MeasurementModel(it) }
            // With no measurements, or an export that writes zero bytes, the mail goes out with at
            // most the image attached.
            if (measurements.isNotEmpty()) {
                temperatureCSVExporter.exportTemperatures(file, measurements)
                if (file.length() > 0) {
                    files += file
                }
            }
            CommunicationHelper.sendMailWithAttachments("",
                    context.string(R.string.share_email_subject), createShareEmailMessage(userModel), files, context)
            it.onComplete()
        }
    }


    /**
     * Builds the greeting, body and source line, separated by blank lines. The body's #USERNAME#,
     * #DATE# and #TEMPERATURE# placeholders are filled by plain string replacement.
     */
    private fun createShareEmailMessage(selectedUser: UserModel): String {
        val sb = StringBuilder()
        sb.append(context.string(R.string.share_email_invocation)).append("\n\n")
        val body = context.string(R.string.share_email_body).replace("#USERNAME#", selectedUser.name)
        // Formatted in the default locale's date-time style at the moment the message is built,
        // not when the reading was taken.
        val now = SimpleDateFormat.getDateTimeInstance().format(Date())
        // A lastMeasurement of exactly 0.0 is treated as no reading and shown as "---".
        val temperature = if (selectedUser.lastMeasurement != 0.0) {
            temperatureManager.provideCurrentTemperatureUnit().formatTemperature(null, selectedUser.lastMeasurement).toString()
        } else {
            "---"
        }
        sb.append(body.replace("#DATE#", now).replace("#TEMPERATURE#", temperature)).append("\n\n")
                .append(context.string(R.string.share_email_source))

        return sb.toString()
    }

    override fun followUser(followId: String): Completable {
         // Completes when the chained observable completes and discards its items. An error from
         // either the follow or the download fails the whole Completable.
         return Completable.fromObservable(
                    usersInteractor.followUserRemote(followId)
                        .flatMap {
                            // Each result of the remote follow starts a download, with Date(0),
                            // the epoch, as the date argument.
                            usersInteractor.downloadMeasurements(it, Date(0))
                        }
            )
    }


}

/*
 * Stores a batch of measurements downloaded for one user, who is looked up by server id, and then
 * records on that user that the sync is done.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.reactivex.functions.Consumer
import java.util.Date

class DownloadedMeasurementsConsumer(
        private val interactor: UsersInteractor,
        private val userId: String) : Consumer<List<MeasurementDBModel>> {

    override fun accept(measurements: List<MeasurementDBModel>) {
        // If no local user has this server id, the whole batch is dropped without error.
        val user = interactor.userRepository.loadByServerId(userId) ?: return

        // Each row gets the local user id before insertion, so the stored rows carry it.
        measurements.forEach {
            it.userId = user.id
        }
        interactor.measurementRepository.insertAll(measurements, user.realm)

        // Stamps the sync time, clears the pending-download flag, appends the batch to the user's
        // list and marks the first device, if there is one, as changed.
        interactor.userRepository.update(user) {
            user.lastMeasurementSyncDate = Date()
            user.hasNonDownloadedMeasurements = false
            user.measurementDBS.addAll(measurements)
            user.devices.firstOrNull()?.run {
                lastUserChangeDate = Date()
            }
        }
    }
}

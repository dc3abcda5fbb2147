/*
 * Realm write action that records a measurement sync: it stamps the sync date with now and clears
 * the measurements dirty flag.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class MeasurementsSyncedRealmAction(
    private val user: UserDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        user.lastMeasurementSyncDate = Date()
        user.isMeasurementsDirty = false
    }
}

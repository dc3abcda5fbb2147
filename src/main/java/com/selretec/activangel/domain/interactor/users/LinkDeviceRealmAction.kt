/*
 * Realm write action that makes the given device the only device linked to the user.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.realm.Realm
import java.util.Date

internal class LinkDeviceRealmAction(
    private val user: UserDBModel,
    private val device: DeviceDBModel
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Clearing before adding leaves exactly one entry, so any earlier device is replaced
        // rather than kept alongside.
        user.devices.clear()
        device.lastUserChangeDate = Date()
        user.devices.add(device)
    }
}

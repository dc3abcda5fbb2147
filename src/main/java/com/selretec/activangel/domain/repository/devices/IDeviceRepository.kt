/*
 * Adds two device lookups to the base repository contract. Each takes an optional Realm that
 * defaults to null, so callers can leave it out.
 */
package com.selretec.activangel.domain.repository.devices

import com.selretec.activangel.domain.repository.base.IBaseRepository
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel

import io.realm.Realm

interface IDeviceRepository: IBaseRepository<DeviceDBModel> {

    fun loadAssociatedUserForDevice(id: String, realm: Realm? = null): UserDBModel?
    fun loadDeviceByAddress(address: String, realm: Realm? = null): DeviceDBModel?
}

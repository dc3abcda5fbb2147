/*
 * Reads devices from Realm and leaves out every row whose deleted flag is true when it lists
 * devices or looks one up by address. The base repository supplies the Realm through provideRealm
 * and the id lookup used to find a device's user. Dagger builds it with a Realm instance provider.
 */
package com.selretec.activangel.domain.repository.devices

import com.selretec.activangel.domain.repository.base.BaseRepository
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper
import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.DeviceDBModel
import com.selretec.activangel.domain.repository.database.models.UserDBModel

import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults

import javax.inject.Inject

class DeviceRepository @Inject constructor(realmInstanceProvider: IRealmInstanceProvider): BaseRepository<DeviceDBModel>(realmInstanceProvider), IDeviceRepository{

    /**
     * Tells the base repository which Realm class to query.
     */
    override fun provideClass(): Class<DeviceDBModel> = DeviceDBModel::class.java

    override fun provideMapper(): IBaseDAOMapper = DeviceDBModel.Properties

    /**
     * Runs on the calling thread and returns the results at once.
     */
    override fun listAllItems(realm: Realm?): RealmResults<DeviceDBModel> {
        return provideRealm(realm).where(provideClass())
                .notEqualTo(DeviceDBModel.cNameIsDeleted, true)
                .findAll()
    }

    /**
     * Runs the same query in the background and returns a Flowable that emits again whenever the
     * matching rows change.
     */
    override fun listAllItemsAsync(realm: Realm?): Flowable<RealmResults<DeviceDBModel>> {
        return provideRealm(realm).where(provideClass())
                .notEqualTo(DeviceDBModel.cNameIsDeleted, true)
                .findAllAsync()
                .asFlowable()
    }

    override fun loadAssociatedUserForDevice(id: String, realm: Realm?): UserDBModel? {
        // Null when no device has this id or no user links to it.
        return loadById(id, realm)?.users?.firstOrNull()
    }

    /**
     * Returns null when no non-deleted device has this address. If several share it, only the
     * first match comes back.
     */
    override fun loadDeviceByAddress(address: String, realm: Realm?): DeviceDBModel? {
        return provideRealm(realm).where(provideClass())
                .equalTo(DeviceDBModel.cNameDeviceAddress, address)
                .notEqualTo(DeviceDBModel.cNameIsDeleted, true)
                .findFirst()
    }


}

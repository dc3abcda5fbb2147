/*
 * Controls syncing through an enabled flag, a start/stop schedule, a forced run and per-user sync.
 */
package com.selretec.activangel.domain.manager.sync

import com.selretec.activangel.domain.model.UserModel

import io.reactivex.Observable

interface ISyncManager {
    fun isSyncEnabled(): Boolean
    fun changeSyncEnabledStatus(isEnabled: Boolean)

    fun syncUser(user: UserModel?): Observable<String>

    fun startSyncSchedule()
    fun stopSyncSchedule()

    fun forceSync()
}

/*
 * Opens Realm instances on the injected configuration. The shared instance is opened on first use
 * and then reused. A new instance is opened on each call, on the given configuration or, if that
 * is null, the injected one.
 */
package com.selretec.activangel.domain.repository.database

import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Opens realms on the injected configuration.
 */
@Singleton
class RealmInstanceProvider @Inject constructor(private val realmConfiguration: RealmConfiguration) : IRealmInstanceProvider {

    private val sharedRealm: Realm by lazy { Realm.getInstance(realmConfiguration) }

    override fun provideRealmInstance(): Realm = sharedRealm

    override fun provideNewRealmInstance(realmConfiguration: RealmConfiguration?): Realm =
            Realm.getInstance(realmConfiguration ?: this.realmConfiguration)
}

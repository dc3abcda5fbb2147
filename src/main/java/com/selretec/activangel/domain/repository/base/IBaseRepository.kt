/*
 * Declares Realm storage operations for items of type T: synchronous reads that return
 * RealmResults or a nullable item, Flowable-wrapped asynchronous queries, and insert, update and
 * delete. Most methods take an optional Realm that defaults to null, so a caller may pass one or
 * leave it out.
 */
package com.selretec.activangel.domain.repository.base

import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmResults

interface IBaseRepository<T> {

    fun refresh(realm: Realm? = null)

    fun listAllItems(realm: Realm? = null): RealmResults<T>

    fun listAllItemsAsync(realm: Realm? = null): Flowable<RealmResults<T>>

    fun update(item: T)

    fun update(item: T, updateBlock: (Realm) -> Unit)

    /**
     * Items can be looked up by id or by serverId, and either key may be null.
     */
    fun loadByIdAsync(id: String?, realm: Realm? = null): Flowable<RealmResults<T>>

    fun loadByServerIdAsync(id: String?, realm: Realm? = null): Flowable<RealmResults<T>>

    fun loadById(id: String?, realm: Realm? = null): T?

    fun loadByServerId(id: String?, realm: Realm? = null): T?

    fun listItems(
        ids: List<String>,
        realm: Realm? = null,
        forceRefresh: Boolean = false
    ): List<T>

    fun listItemsAsync(ids: List<String>, realm: Realm? = null): Flowable<RealmResults<T>>

    fun delete(item: T, realm: Realm? = null)

    /**
     * Unlike the overload above, this one finds the item to delete by its serverId string.
     */
    fun delete(serverId: String, realm: Realm? = null)

    fun removeItems(ids: List<String>, realm: Realm? = null)

    fun removeAll(realm: Realm? = null)

    fun insert(item: T, realm: Realm? = null)

    fun insertAll(items: List<T>, realm: Realm? = null)
}

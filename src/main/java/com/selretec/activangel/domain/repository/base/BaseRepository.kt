/*
 * Generic CRUD over one Realm model class. Subclasses name the class and a mapper whose
 * BaseDAOMapper gives the id and server-id field names. Every query starts from createBaseQuery on
 * the chosen realm, and every write runs in executeTransaction on it. Async variants return
 * Flowables of live RealmResults.
 */
package com.selretec.activangel.domain.repository.base

import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider

import io.reactivex.Flowable
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults

/**
 * Realm access shared by the repositories: a passed realm is used, otherwise the shared one.
 * Items are matched on the key fields their class's mapper names.
 */
abstract class BaseRepository<T : RealmObject>(private val realmInstanceProvider: IRealmInstanceProvider) : IBaseRepository<T> {

    abstract fun provideClass(): Class<T>

    abstract fun provideMapper(): IBaseDAOMapper

    protected fun provideRealm(realm: Realm?): Realm = realm ?: realmInstanceProvider.provideRealmInstance()

    /**
     * A new realm on the configuration of the given one; the caller closes it.
     */
    protected fun provideNewRealm(realm: Realm?): Realm = realmInstanceProvider.provideNewRealmInstance(realm?.configuration)

    protected fun createBaseQuery(realm: Realm? = null): RealmQuery<T> = provideRealm(realm).where(provideClass())

    private fun keys(): BaseDAOMapper = provideMapper().provideBaseDAOMapper()

    override fun refresh(realm: Realm?) = provideRealm(realm).refresh()

    override fun listAllItems(realm: Realm?): RealmResults<T> = createBaseQuery(realm).findAll()

    override fun listAllItemsAsync(realm: Realm?): Flowable<RealmResults<T>> = createBaseQuery(realm).findAllAsync().asFlowable()

    /**
     * Writes the item back with insertOrUpdate on item.realm, and falls back to the provider's
     * realm when that is null.
     */
    override fun update(item: T) = insert(item, item.realm)

    /**
     * The block runs in one transaction on the item's realm, so its changes commit together or are
     * cancelled together if it throws.
     */
    override fun update(item: T, updateBlock: (Realm) -> Unit) = provideRealm(item.realm).executeTransaction { updateBlock(it) }

    override fun loadByIdAsync(id: String?, realm: Realm?): Flowable<RealmResults<T>> =
            createBaseQuery(realm).equalTo(keys().cNameId, id).findAllAsync().asFlowable()

    override fun loadByServerIdAsync(id: String?, realm: Realm?): Flowable<RealmResults<T>> =
            createBaseQuery(realm).equalTo(keys().cNameServerId, id).findAllAsync().asFlowable()

    override fun loadById(id: String?, realm: Realm?): T? = createBaseQuery(realm).equalTo(keys().cNameId, id).findFirst()

    override fun loadByServerId(id: String?, realm: Realm?): T? = createBaseQuery(realm).equalTo(keys().cNameServerId, id).findFirst()

    override fun listItems(ids: List<String>, realm: Realm?, forceRefresh: Boolean): List<T> {
        // Brings this realm up to the newest committed data before querying.
        if (forceRefresh) refresh(realm)
        return createBaseQuery(realm).`in`(keys().cNameId, ids.toTypedArray()).findAll()
    }

    override fun listItemsAsync(ids: List<String>, realm: Realm?): Flowable<RealmResults<T>> =
            createBaseQuery(realm).`in`(keys().cNameId, ids.toTypedArray()).findAllAsync().asFlowable()

    /**
     * An explicit realm takes precedence over the item's own; with neither, the provider's realm
     * runs the delete.
     */
    override fun delete(item: T, realm: Realm?) = provideRealm(realm ?: item.realm).executeTransaction { item.deleteFromRealm() }

    override fun delete(serverId: String, realm: Realm?) = provideRealm(realm).executeTransaction {
        // The lookup uses the transaction's realm, so it sees the data the delete runs on; an
        // unknown server id deletes nothing.
        loadByServerId(serverId, it)?.deleteFromRealm()
    }

    override fun removeItems(ids: List<String>, realm: Realm?) = provideRealm(realm).executeTransaction {
        // Matching rows are found and deleted in the same transaction; ids with no row are
        // ignored.
        listItems(ids, it).forEach { item -> item.deleteFromRealm() }
    }

    override fun removeAll(realm: Realm?) = provideRealm(realm).executeTransaction {
        // Deletes every row of this class only, all in a single transaction.
        createBaseQuery(it).findAll().forEach { item -> item.deleteFromRealm() }
    }

    override fun insert(item: T, realm: Realm?) = provideRealm(realm).executeTransaction { it.insertOrUpdate(item) }

    /**
     * All items are written in one transaction, so a failure leaves none of them written.
     */
    override fun insertAll(items: List<T>, realm: Realm?) = provideRealm(realm).executeTransaction { it.insertOrUpdate(items) }
}

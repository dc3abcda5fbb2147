/*
 * Realm-backed alert repository whose storage behaviour comes from BaseRepository. This class only
 * fills in BaseRepository's two hooks: the AlertDBModel class and the property mapper to use with
 * it.
 */
package com.selretec.activangel.domain.repository.alert

import com.selretec.activangel.domain.repository.base.BaseRepository
import com.selretec.activangel.domain.repository.base.IBaseDAOMapper
import com.selretec.activangel.domain.repository.database.IRealmInstanceProvider
import com.selretec.activangel.domain.repository.database.models.AlertDBModel

import javax.inject.Inject

class AlertRepository @Inject constructor(
    realmInstanceProvider: IRealmInstanceProvider
) : BaseRepository<AlertDBModel>(realmInstanceProvider), IAlertRepository {
    override fun provideClass(): Class<AlertDBModel> = AlertDBModel::class.java
    /**
     * AlertDBModel's Properties object serves directly as the IBaseDAOMapper.
     */
    override fun provideMapper(): IBaseDAOMapper = AlertDBModel.Properties
}

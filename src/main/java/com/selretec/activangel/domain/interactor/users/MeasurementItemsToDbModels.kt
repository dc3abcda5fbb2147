/*
 * Maps network measurement items to new database models, copying only value and time; every other
 * field, such as the user id, keeps its constructor default.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.dto.MeasurementItemDTO
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import io.reactivex.functions.Function

object MeasurementItemsToDbModels : Function<List<MeasurementItemDTO>, List<MeasurementDBModel>> {
    override fun apply(networkItems: List<MeasurementItemDTO>): List<MeasurementDBModel> =
            networkItems.map { MeasurementDBModel(value = it.value, time = it.time) }
}

/*
 * Discards the saved measurement list and emits EmptyResponse.Empty, so the chain's result carries
 * no data, only that the save finished.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.network.model.EmptyResponse
import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel
import io.reactivex.functions.Function

object MeasurementsSavedToEmptyResponse : Function<List<MeasurementDBModel>, EmptyResponse> {
    override fun apply(measurements: List<MeasurementDBModel>): EmptyResponse = EmptyResponse.Empty
}

/*
 * Domain view of one stored temperature reading, built directly from its database row.
 */
package com.selretec.activangel.domain.model

import com.selretec.activangel.domain.repository.database.models.MeasurementDBModel

import java.util.Date

data class MeasurementModel(
    val id: String,
    val temperature: Double,
    val time: Date
) {
    /**
     * The row's value becomes temperature.
     */
    constructor(dbModel: MeasurementDBModel) : this(
        id = dbModel.id,
        temperature = dbModel.value,
        time = dbModel.time
    )
}

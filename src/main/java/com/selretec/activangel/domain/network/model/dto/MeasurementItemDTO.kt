package com.selretec.activangel.domain.network.model.dto

import java.util.Date

/**
 * Request Response Item Dto.
 *
 * @property time Measurement date time.
 */
data class MeasurementItemDTO(
    val value: Double = 0.0,
    val time: Date = Date(0)
)

/*
 * Writes temperature measurements to an existing file as CSV, one row per measurement. Each row
 * holds the formatted time and the temperature in the unit the temperature manager currently
 * reports. All rows are built in memory before anything is written.
 */
package com.selretec.activangel.utility.exporter

import com.selretec.activangel.domain.manager.temperature.ITemperatureManager
import com.selretec.activangel.domain.model.MeasurementModel
import com.opencsv.CSVWriter
import java.io.File
import java.io.FileWriter
import java.text.DateFormat
import javax.inject.Inject

class TemperatureCSVExporter @Inject constructor(private val temperatureManager: ITemperatureManager) {

    fun exportTemperatures(file: File, measurements: List<MeasurementModel>) {
        // require throws IllegalArgumentException unless the path is an existing regular file, so
        // the caller must create the file first.
        require(file.isFile) {"File is not valid"}

        val formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val temperatureUnit = temperatureManager.provideCurrentTemperatureUnit()
        // Measurements without a valid temperature are skipped
        val rows = measurements.mapNotNull { model ->
            if(model.temperature == Double.MIN_VALUE) {
                null
            } else {
                arrayOf(
                    formatter.format(model.time),
                    temperatureUnit.formatTemperature(null, model.temperature).toString()
                )
            }
        }

        // FileWriter without a charset uses the platform default and truncates the file, so
        // earlier content is replaced.
        val csvWriter = CSVWriter(FileWriter(file))
        try {
            csvWriter.writeAll(rows)
            csvWriter.flush()
        } finally {
            // Closed also when writing fails, so the file is not left open.
            csvWriter.close()
        }
    }
}

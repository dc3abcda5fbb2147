/*
 * Checks temperature display and date-filter choice. TemperatureUnit maps stored codes to units,
 * formats a Celsius reading in the chosen unit to one decimal, applies a site compensation, and
 * converts both ways. DateFilter must round-trip through its id and its code.
 */
package com.selretec.activangel.domain.model

import android.app.Application
import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.domain.model.settings.Compensation
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemperatureRulesTest {

    @Test
    fun formatsInTheChosenUnitWithCompensation() {
        // The US locale fixes the decimal separator as a point, which the expected strings rely
        // on.
        Locale.setDefault(Locale.US)
        val celsius = TemperatureUnit.typeFromValue("10")!!
        val fahrenheit = TemperatureUnit.typeFromValue("11")!!
        // Code "10" gives Celsius, "11" Fahrenheit; any other code, such as "12", gives null.
        assertNull(TemperatureUnit.typeFromValue("12"))

        assertEquals("37.3 C", celsius.formatTemperature(celsiusTemperature = 37.25).toString())
        // 37.25 × 9/5 + 32 = 99.05, shown with one decimal as 99.1; the Celsius form rounds 37.25
        // to 37.3.
        assertEquals("99.1 F", fahrenheit.formatTemperature(celsiusTemperature = 37.25).toString())
        // an oral reading is moved to the default site before display, as the code documents
        assertEquals("37.6 C", celsius.formatTemperature(celsiusTemperature = 37.0,
                compensation = Compensation.Oral).toString())
        // Converting 37.0 there and back must return 37.0 within 1e-9, so the two directions are
        // inverses.
        assertEquals(37.0, celsius.convert(fahrenheit.convert(37.0, fahrenheit), celsius), 1e-9)
    }

    @Test
    fun theChosenDateFilterIsKeptByItsId() {
        for (filter in DateFilter.getSupportedChartFilterList()) {
            assertEquals(filter, DateFilter.parseDateFilter(filter.dateFilterTypeId))
            assertEquals(filter, DateFilter.typeFromValue(filter.code))
        }
        // An unknown id such as 42 falls back to DAY.
        assertEquals(DateFilter.DAY, DateFilter.parseDateFilter(42))
        val before = System.currentTimeMillis()
        // HOUR's dateUntil is expected 24 hours before now, within one second.
        assertEquals(24 * 3600_000.0, (before - DateFilter.HOUR.dateUntil.time).toDouble(), 1000.0)
    }
}

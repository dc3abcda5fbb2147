/*
 * Keeps the app's temperature unit in a preference and mirrors it in an in-memory Variable whose
 * observable feeds subscribers. A stored code that typeFromValue accepts wins. With none stored,
 * or one it rejects, the device country picks the default. changeUnit toggles between the two
 * units and writes the preference before updating the Variable. updateUnit re-reads the preference
 * into it.
 */
package com.selretec.activangel.domain.manager.temperature

import android.content.Context

import com.selretec.activangel.di.qualifiers.ApplicationContext
import com.selretec.activangel.domain.model.temperatures.TemperatureUnit
import com.selretec.activangel.utility.rx.Variable
import com.selretec.activangel.utility.storage.SharedPreferencesStorage

import io.reactivex.Observable

import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

/**
 * There is one shared instance per component, so every caller reads and toggles the same unit
 * state.
 */
@Singleton
class TemperatureManager @Inject constructor(@ApplicationContext val context: Context,
                                             private val preferencesStorage: SharedPreferencesStorage) : ITemperatureManager {

    class Constants {
        companion object {
            const val temperatureKey = "com.selretec.aangel.temperatureunit"
        }
    }

    /**
     * Initialized at construction from the preference or the locale, so a unit is available before
     * any method is called.
     */
    private var currentTemperatureUnit = Variable(provideCurrentTemperatureUnit())

    override fun changeUnit() {
        when (currentTemperatureUnit.get()) {
            TemperatureUnit.Fahrenheit -> {
                preferencesStorage.setStringPreference(Constants.temperatureKey, TemperatureUnit.Celsius.code, true)
                currentTemperatureUnit.set(TemperatureUnit.Celsius)
            }
            TemperatureUnit.Celsius -> {
                preferencesStorage.setStringPreference(Constants.temperatureKey, TemperatureUnit.Fahrenheit.code, true)
                currentTemperatureUnit.set(TemperatureUnit.Fahrenheit)
            }
        }
    }

    override fun updateUnit() {
        currentTemperatureUnit.set(provideCurrentTemperatureUnit())
    }

    override fun provideCurrentTemperatureUnitObservable(): Observable<TemperatureUnit> {
        return currentTemperatureUnit.asObservable()
    }

    override fun provideCurrentTemperatureUnit(): TemperatureUnit {
        val temperatureCode = preferencesStorage.getStringPreference(Constants.temperatureKey, "", true)
        val temperatureType = TemperatureUnit.typeFromValue(temperatureCode)
        if (temperatureType != null) {
            return temperatureType
        }
        // Example: country US or GB (Locale.UK's code), or the literal UK, gives Fahrenheit, while
        // DE or any other country gives Celsius.
        val unitLocale = context.resources.configuration.locale.country
        return when {
            unitLocale == Locale.US.country || unitLocale == Locale.UK.country || unitLocale == "UK" -> {
                TemperatureUnit.Fahrenheit
            }
            else -> {
                TemperatureUnit.Celsius
            }
        }
    }
}

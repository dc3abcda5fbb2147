/*
 * Exposes the temperature unit as a current value and as an observable stream, with operations to
 * toggle or refresh it.
 */
package com.selretec.activangel.domain.manager.temperature

import com.selretec.activangel.domain.model.temperatures.TemperatureUnit

import io.reactivex.Observable

interface ITemperatureManager {
    fun provideCurrentTemperatureUnit() : TemperatureUnit
    fun provideCurrentTemperatureUnitObservable() : Observable<TemperatureUnit>
    fun changeUnit()
    fun updateUnit()
}

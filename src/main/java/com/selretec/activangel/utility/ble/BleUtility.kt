package com.selretec.activangel.utility.ble

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Helpers for evaluating BLE measurements, e.g. whether a measurement is too old.
 */
object BleUtility {
	/**
	 * 65 s, that is 65,000 ms.
	 */
	private val SIGNAL_TIMEOUT = TimeUnit.SECONDS.toMillis(65)
	
	/**
	 * measurementTime is in epoch milliseconds; a reading exactly 65,000 ms old already counts as
	 * outdated.
	 */
	fun isOutdatedMeasurement(measurementTime: Long): Boolean {
		val currentTime = Date().time
		return (currentTime - measurementTime >= SIGNAL_TIMEOUT)
	}
}

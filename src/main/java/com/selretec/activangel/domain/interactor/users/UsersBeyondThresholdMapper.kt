/*
 * Picks the users who should be alerted now. The first filter keeps users whose snooze period
 * since the last alert has passed. The second keeps those whose last measurement crosses an
 * enabled hypothermia or high-fever threshold.
 */
package com.selretec.activangel.domain.interactor.users

import com.selretec.activangel.domain.constants.AppConstants
import com.selretec.activangel.domain.repository.database.models.UserDBModel
import io.reactivex.functions.Function
import io.realm.RealmResults

object UsersBeyondThresholdMapper : Function<RealmResults<UserDBModel>, List<UserDBModel>> {
    override fun apply(users: RealmResults<UserDBModel>): List<UserDBModel> {

        return users.filter {
            println("Distance: ${System.currentTimeMillis() - it.lastAlertTime.time} - snoozeTime: ${it.snoozeTimeInterval}")
            // Elapsed milliseconds since the last alert must be strictly greater than
            // snoozeTimeInterval: an alert 600000 ms ago passes with an interval of 300000 but not
            // with one of 600000.
            System.currentTimeMillis() - it.lastAlertTime.time > it.snoozeTimeInterval
        }
                .filter {
                    // The check is true at or below the threshold when belowIsAlert is set, and at
                    // or above it otherwise; both ends are inclusive.
                    val beyondThreshold: (threshold: Double, measurementValue: Double, belowIsAlert: Boolean) -> Boolean =
                            { threshold, measurementValue, belowIsAlert ->
                                if (belowIsAlert) {
                                    measurementValue <= threshold
                                } else {
                                    measurementValue >= threshold
                                }
                            }

                    // Users with no measurements are excluded; the last entry in the list is taken
                    // as the current value.
                    val lastMeasurementValue = it.measurementDBS.lastOrNull()?.value ?: return@filter false
                    val hypothermiaThreshold = it.hypothermiaAlert?.threshold
                    val highFeverThreshold = it.highFeverAlert?.threshold

                    // is below the hypothermiaThreshold
                    if (it.hypothermiaAlert?.isEnabled == true &&
                            hypothermiaThreshold != AppConstants.undefinedDeviceData() &&
                            hypothermiaThreshold != null) {

                        // For example, a threshold of 35.0 matches values of 34.8 and 35.0.
                        if (beyondThreshold(hypothermiaThreshold, lastMeasurementValue, true)) {
                            return@filter true
                        }
                    }

                    // is above the highFeverThreshold
                    if (it.highFeverAlert?.isEnabled == true &&
                            highFeverThreshold != AppConstants.undefinedDeviceData() &&
                            highFeverThreshold != null) {
                        // This check runs only if hypothermia did not already match; a threshold
                        // of 39.0 with a value of 39.2 matches.
                        if (beyondThreshold(highFeverThreshold, lastMeasurementValue, false)) {
                            return@filter true
                        }
                    }

                    return@filter false
                }
    }
}

/*
 * Persists the chosen date filter as its int code under one preferences key and reads it back as a
 * DateFilter.
 */
package com.selretec.activangel.domain.manager.configuration

import com.selretec.activangel.domain.model.filter.DateFilter
import com.selretec.activangel.utility.storage.SharedPreferencesStorage

import javax.inject.Inject

class ConfigurationManager @Inject constructor(
                                               private val sharedPreferencesStorage: SharedPreferencesStorage)
  : IConfigurationManager {

  private object Constants {
    const val DATE_FILTER_KEY = "com.aangel.datefilter"
  }

  override fun updateDateFilter(dateFilter: DateFilter) {
    sharedPreferencesStorage.setIntPreference(Constants.DATE_FILTER_KEY, dateFilter.code)
  }

  override fun loadLastDateFilter() : DateFilter {
    val storedFilter = sharedPreferencesStorage.getIntPreference(Constants.DATE_FILTER_KEY)
    // When typeFromValue yields null for the stored int, the filter falls back to HOUR.
    return DateFilter.typeFromValue(storedFilter) ?: DateFilter.HOUR
  }

}

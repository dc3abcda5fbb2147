/*
 * Contract for saving and reading back the last selected date filter.
 */
package com.selretec.activangel.domain.manager.configuration

import com.selretec.activangel.domain.model.filter.DateFilter

interface IConfigurationManager {

  fun updateDateFilter(dateFilter: DateFilter)

  fun loadLastDateFilter(): DateFilter

}

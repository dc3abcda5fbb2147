/*
 * Alert repository contract that adds nothing beyond IBaseRepository typed to AlertDBModel.
 */
package com.selretec.activangel.domain.repository.alert

import com.selretec.activangel.domain.repository.base.IBaseRepository
import com.selretec.activangel.domain.repository.database.models.AlertDBModel

interface IAlertRepository : IBaseRepository<AlertDBModel>

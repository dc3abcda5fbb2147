/*
 * Holds one user row for a list screen and reports its row layout through IBaseListType. It is
 * built either from explicit values or from a UserModel through the secondary constructor.
 */
package com.selretec.activangel.ui.stories.users.list.model

import com.selretec.activangel.R
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.extensions.calculateYear
import com.selretec.activangel.shared.models.UserType
import com.selretec.activangel.ui.base.model.IBaseListType

data class UsersListItem(val id: String,
                         val name: String,
                         val ageOfYear: Int,
                         val hasActiveConnection: Boolean,
                         val imageUrl: String?,
                         val supportsDeviceChange: Boolean = false,
                         val isCurrentSelection: Boolean,
                         val hasDevice: Boolean,
                         private val userType: UserType,
                         val hasAlarm: Boolean
) : IBaseListType {
    /**
     * Maps a UserModel to a row. hasActiveConnection always starts as false, and device change is
     * offered only when selectedDeviceId is non-null. hasAlarm is true if either a hypothermia or
     * a fever alert is present.
     */
    constructor(model: UserModel, selectedDeviceId: String? = null): this(
        model.id,
        model.name,
        model.dob.calculateYear(),
        false,
        model.image,
        selectedDeviceId != null,
        model.associatedDeviceId == selectedDeviceId,
        model.hasDevice,
        model.userType,
        model.hasHypothermiaAlert() || model.hasFeverAlert()
    )

    override val layoutType: Int = R.layout.item_users

    val isFollowed: Boolean
        get() = userType.isFollowing
}

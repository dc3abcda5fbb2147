/*
 * Defines the view–presenter contract for the user details screen, along with the display model
 * passed between the two sides. The presenter turns stored user data into a UserUIModel and pushes
 * it through View.updateUI. The view reports user actions back through the Presenter methods, and
 * the other View calls drive it to show pickers, change its title or close.
 */
package com.selretec.activangel.ui.stories.users.details

import com.selretec.activangel.architecture.IBasePresenter
import com.selretec.activangel.architecture.IBaseView
import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.extensions.AppDateFormatters
import com.selretec.activangel.extensions.appFormat
import java.util.Date

interface UserDetailsContract {

    /**
     * dateOfBirth is already formatted with the app's user date format, so the view displays it as
     * is. isCloudSupported comes from the user's isShared flag, and the activity mirrors it in the
     * cloud button's selected state.
     */
    data class UserUIModel(
        val name: String,
        val dateOfBirth: String,
        val isCloudSupported: Boolean,
        val profileImageUrl: String?,
        val isProfileImageDirty: Boolean
    ) {
        /**
         * Builds the screen model from a stored user.
         */
        constructor(model: UserModel) : this(
            name = model.name,
            dateOfBirth = model.dob.appFormat(AppDateFormatters.userDateFormat),
            isCloudSupported = model.isShared,
            isProfileImageDirty = model.isImageDirty,
            profileImageUrl = model.image
        )
    }

    interface View : IBaseView {
        fun updateTitle(isEditing: Boolean)
        fun updateUI(model: UserUIModel)
        fun showDatePicker(selectedDate: Date?)
        fun showImagePicker()
        fun updateFailed()
        fun closeEditor()
    }

    interface Presenter : IBasePresenter<View> {
        /**
         * The id is nullable because the activity passes the intent extra straight through.
         */
        fun loadUserDetails(id: String?)
        fun updateUserName(userName: String)
        fun updateViewIfNeeded()
        fun birthOptionClicked()
        fun onSaveChanges()
        fun cloudOptionsChanged()
        /**
         * The month uses the zero-based DatePicker numbering that the activity receives.
         */
        fun onBirthDateChanged(year: Int, month: Int, dayOfMonth: Int)
        fun onUserPhotoClicked()
        fun onChangeProfileImage(path: String)
    }
}

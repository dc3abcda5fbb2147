/*
 * Keeps one editable UserModel for the user details screen, loaded by id or created empty, and
 * sends the view a UserUIModel after loads, birth date and image changes. Edit methods change the
 * model in place and set its profile or image dirty flags, which onSaveChanges reads to choose
 * between saving and just closing. loadUserDetails must run first: while the model is null, edits
 * do nothing and save reports failure.
 */
package com.selretec.activangel.ui.stories.users.details

import com.selretec.activangel.architecture.BasePresenter
import com.selretec.activangel.domain.interactor.users.IUsersInteractor
import com.selretec.activangel.domain.model.UserModel
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Calendar
import javax.inject.Inject

class UserDetailsPresenter @Inject constructor(
        private val usersInteractor: IUsersInteractor) : BasePresenter<UserDetailsContract.View>(), UserDetailsContract.Presenter {

    private var userModel: UserModel? = null
    /**
     * Set only on the null-id path of loadUserDetails and never reset here; it makes onSaveChanges
     * call createUser instead of updateUser.
     */
    private var isNewUser: Boolean = false
    /**
     * Set when updateUI finds no view attached, so updateViewIfNeeded can send the UI model once a
     * view is back.
     */
    private var isViewUpdateNeeded: Boolean = false

    // Private methods
    private fun setUserModel(value: UserModel?) {
        userModel = value

        updateUI()
    }

    private fun updateUI() {
        if (userModel != null) {
            view?.updateUI(UserDetailsContract.UserUIModel(userModel!!)) ?: run {
                isViewUpdateNeeded = true
            }
        }
    }

    // UserDetailsContract.Presenter
    override fun loadUserDetails(id: String?) {
        if (id != null) {
            view?.updateTitle(true)
            setUserModel(usersInteractor.loadUser(id))
        } else {

            isNewUser = true
            view?.updateTitle(false)
            setUserModel(UserModel())
        }
    }

    override fun cloudOptionsChanged() {
        // Flips isShared; a null isShared becomes false, and a null model skips the assignment.
        userModel?.isShared = userModel?.isShared?.not() ?: false
        userModel?.isProfileDirty = true
    }

    override fun birthOptionClicked() {
        view?.showDatePicker(userModel?.dob)
    }

    override fun onBirthDateChanged(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // month goes straight to Calendar.set, so it is zero-based (0 is January); the time of day
        // stays as getInstance returned it.
        calendar.set(year, month, dayOfMonth)

        userModel?.dob = calendar.time
        userModel?.isProfileDirty = true

        updateUI()
    }

    override fun onChangeProfileImage(path: String) {
        userModel?.image = path
        userModel?.isImageDirty = true

        updateUI()
    }
    
    override fun updateUserName(userName: String) {
        userModel?.name = userName
        userModel?.isProfileDirty = true
    }
    
    override fun onSaveChanges() {
        if (userModel == null) {
            
            view?.updateFailed()
            return
        }

        // Profile or image changes are saved; with neither the editor just closes.
        if (userModel!!.isProfileDirty || userModel!!.isImageDirty) {

            // Success closes the editor and an error reports updateFailed; the subscription is
            // kept in disposeBag.
            val disposable = if (isNewUser) {
                usersInteractor.createUser(userModel!!)
            } else {
                usersInteractor.updateUser(userModel!!)
            }.subscribe(
                    Action { view?.closeEditor() },
                    Consumer { view?.updateFailed() }
            )
            
            disposeBag.add(disposable)
        } else {
            view?.closeEditor()
        }
    }

    override fun onUserPhotoClicked() {
        view?.showImagePicker()
    }

    override fun updateViewIfNeeded() {
        if (isViewUpdateNeeded) {
            updateUI()
        }
        // Cleared even when no update was pending.
        isViewUpdateNeeded = false
    }
}

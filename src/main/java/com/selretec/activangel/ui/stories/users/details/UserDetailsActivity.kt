/*
 * Screen for creating or editing a user profile, acting as the passive view of the user-details
 * presenter. Clicks, name edits, date picks, image picks and the save menu item are all forwarded
 * to the presenter. The presenter answers through the View methods, which set the title, fill the
 * fields, open pickers or finish the screen. initObjects attaches the listeners before it asks the
 * presenter to load the user named by the intent extra. onResume asks the presenter to refresh the
 * view when it needs to.
 */
package com.selretec.activangel.ui.stories.users.details

import android.app.DatePickerDialog
import android.content.Intent
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import com.selretec.activangel.R
import com.selretec.activangel.ui.base.BaseActivity
import com.selretec.activangel.ui.base.date.DatePickerDialogFragment
import com.selretec.activangel.ui.screens.ScreenData
import com.selretec.activangel.utility.helper.ImageHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Calendar
import java.util.Date
import kotterknife.bindView
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class UserDetailsActivity : BaseActivity<UserDetailsContract.View, UserDetailsContract.Presenter>(), UserDetailsContract.View,
        DatePickerDialog.OnDateSetListener {

    /**
     * These views resolve lazily on first access, so each one is found only after the content
     * layout is in place.
     */
    private val toolbar: Toolbar by bindView(R.id.toolbar)
    private val profileImageView: ImageView by bindView(R.id.profileImage)
    private val userNameEditText: EditText by bindView(R.id.profileCreateUserName)
    private val birthEditText: EditText by bindView(R.id.profileCreateUserBirth)
    private val cloudButton: Button by bindView(R.id.profileUserCloudBtn)

    override fun loadContentId() = R.layout.activity_users_details

    override fun loadToolbar() = toolbar

    override fun initObjects() {
        super.initObjects()
        initActions()
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        presenter.loadUserDetails(intent.getStringExtra(ScreenData.UserScreenData.userId))
    }

    private fun initActions() {
        // -> Cloud button is pressed
        cloudButton.setOnClickListener {
            presenter.cloudOptionsChanged()
            // The selected state is flipped here right after the presenter is notified, so the
            // button reflects the toggle at once. A later updateUI overwrites it with the model's
            // isCloudSupported.
            cloudButton.isSelected = !cloudButton.isSelected
        }

        // -> Birth field is pressed
        birthEditText.setOnClickListener {
            presenter.birthOptionClicked()
        }

        // -> Image preview is pressed
        profileImageView.setOnClickListener {
            presenter.onUserPhotoClicked()
        }

        // -> Name change
        disposeBag.add(RxTextView.textChanges(userNameEditText)
            .subscribe { presenter.updateUserName(it.toString()) })
    }

    override fun onResume() {
        super.onResume()
        presenter.updateViewIfNeeded()
    }

    override fun updateTitle(isEditing: Boolean) {
        // The title is set through post, so the change runs from the toolbar's message queue and
        // not at once.
        toolbar.post { toolbar.title = if (isEditing) getString(R.string.user_edit) else getString(R.string.user_create_title) }
    }

    override fun updateUI(model: UserDetailsContract.UserUIModel) {
        model.run {
            userNameEditText.setText(name)
            birthEditText.setText(dateOfBirth)
            // With a null url the image view is left as it was. fit() makes Picasso wait until the
            // view has been measured before it resizes the image.
            profileImageUrl?.let {
                Picasso.get()
                    .load(it)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.icon_profile_outline)
                    .into(profileImageView)
            }
            cloudButton.isSelected = isCloudSupported
        }
    }

    override fun showDatePicker(selectedDate: Date?) {
        // Without a selected date the picker opens on the current date.
        val calendar = Calendar.getInstance()
        if (selectedDate != null) {
            calendar.time = selectedDate
        }
        val dialogFragment = DatePickerDialogFragment.newInstance(calendar, this)
        dialogFragment.show(supportFragmentManager, DatePickerDialogFragment::class.java.canonicalName)
    }

    /**
     * The month follows the DatePicker convention (0 = January) and reaches the presenter
     * unchanged.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        presenter.onBirthDateChanged(year, month, dayOfMonth)
    }

    /**
     * A failed update and a finished edit both end the same way, by closing the activity.
     */
    override fun updateFailed() {
        finish()
    }

    override fun closeEditor() {
        finish()
    }

    override fun showImagePicker() {
        ImageHelper.openImagePicker(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_user_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item has a null id, so it falls through to the superclass handling.
        return when (item?.itemId) {
            R.id.action_save -> {
                presenter.onSaveChanges()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, object : DefaultCallback() {
            override fun onImagesPicked(imageFiles: List<File>, source: EasyImage.ImageSource?, type: Int) {
                imageFiles.firstOrNull()?.let {
                    presenter.onChangeProfileImage("file://" + it.path)
                }
            }
        })
    }
}

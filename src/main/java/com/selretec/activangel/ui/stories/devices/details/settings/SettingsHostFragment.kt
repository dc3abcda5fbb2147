/*
 * Hosts the settings screen for one device: it embeds a preferences child fragment and passes that
 * child's value changes and action clicks to the presenter. The presenter answers through the view
 * contract to refresh a single preference, toggle the connection banner, report errors and drive
 * firmware-update progress. Progress uses two indicators: the alert helper's dialog for status
 * messages and a local percentage dialog for numeric progress, and showing one hides the other.
 * initObjects must run before any presenter callback, since those callbacks use the lateinit
 * dialog and child fragment.
 */
package com.selretec.activangel.ui.stories.devices.details.settings

import android.support.constraint.Group
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.selretec.activangel.R
import com.selretec.activangel.domain.bluetooth.manager.DeviceSettingType
import com.selretec.activangel.domain.bluetooth.ota.OTAStatus
import com.selretec.activangel.extensions.createAlert
import com.selretec.activangel.extensions.replaceFragment
import com.selretec.activangel.ui.base.BaseFragment
import com.selretec.activangel.ui.delegates.FragmentArgumentDelegate
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferenceValue
import com.selretec.activangel.ui.stories.devices.details.settings.preferences.PreferencesFragment
import com.selretec.activangel.utility.helper.IAlertHelper
import javax.inject.Inject

class SettingsHostFragment : BaseFragment<SettingsFragmentContract.View, SettingsFragmentContract.Presenter>(),
    SettingsFragmentContract.View {
    @Inject
    lateinit var alertHelper: IAlertHelper

    /**
     * Assigned in newInstance before the fragment is shown and read in initObjects.
     */
    private var deviceId: String by FragmentArgumentDelegate()
    private lateinit var percentDialog: MaterialDialog

    private lateinit var preferencesFragment: PreferencesFragment

    override fun initObjects() {
        // Without a context it returns at once, so the dialog, child fragment, listeners and
        // connection check are not set up.
        val context = context ?: return
        // Determinate bar with a maximum of 100, so values passed to updateCompletionPercentage
        // read directly as percent; it is not cancelable, so the user cannot dismiss it during an
        // update.
        percentDialog = MaterialDialog.Builder(context)
            .progress(false, 100)
            .cancelable(false)
            .build()

        // If initObjects runs again, the existing child instance is reused and placed back in the
        // container.
        if (!::preferencesFragment.isInitialized) {
            preferencesFragment = PreferencesFragment.newInstance(deviceId)
        }

        replaceFragment(childFragmentManager, R.id.settingsContainer, preferencesFragment)

        presenter.startCheckingDeviceConnection(deviceId)

        // The listeners are reassigned on every initObjects call, replacing any earlier ones.
        preferencesFragment.valueChangedListener = (object : PreferencesFragment.PreferenceValueChangedListener {
            override fun onPreferenceValueChanged(value: PreferenceValue) {
                presenter.updateValue(value)
            }
        })

        preferencesFragment.preferenceActionListener = (object : PreferencesFragment.PreferenceActionListener {
            override fun onPreferenceActionClicked(preferenceKey: String) {
                presenter.handlePreferenceAction(preferenceKey)
            }
        })
    }

    override fun updatePreference(preferenceKey: String) {
        // Only the given key is refreshed.
        context?.let { preferencesFragment.updateValues(null, preferenceKey, it) }
    }

    override fun updateDeviceConnectivityStatus(isConnected: Boolean) {
        preferencesFragment.updateDeviceConnectionStatus(isConnected)
    }

    override fun showLoader(message: String?) {
        // The message argument is not used; the loader is just the connection group made visible.
        view!!.findViewById<Group>(R.id.settingsDeviceConnectionContainer).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        view!!.findViewById<Group>(R.id.settingsDeviceConnectionContainer).visibility = View.GONE
    }

    override fun showError(errorMessage: String?) {
        activity?.createAlert(
            getString(R.string.firmware_error_title),
            errorMessage ?: getString(R.string.firmware_error_message_unknown)
        )?.show()
    }

    override fun dismissFirmwareLoader() {
        alertHelper.hideProgressDialog()

        if (percentDialog.isShowing) {
            percentDialog.dismiss()
        }
    }

    override fun showFirmwareLoader() {
        alertHelper.showProgressDialog()
    }

    override fun updateLoader(status: OTAStatus) {
        val messageId = status.getMessageId()
        // Statuses without a message id leave both dialogs as they are.
        if (messageId != null) {
            if (percentDialog.isShowing) {
                percentDialog.dismiss()
            }

            alertHelper.showProgressDialog(messageId)
        }
    }

    override fun showSettingUpdateError(settingType: DeviceSettingType) {
        activity?.createAlert(R.string.settings_update_failure_title, R.string.settings_update_failure_message)?.show()
    }

    override fun showDeviceMetadataLoader() {
        alertHelper.showProgressDialog()
    }

    override fun dismissDeviceMetadataLoader() {
        alertHelper.hideProgressDialog()
    }

    override fun loadContentId(): Int = R.layout.fragment_settings

    /**
     * For 40, the message dialog is hidden, the bar is set to 40 of 100 and shown if it was
     * hidden.
     */
    override fun updateCompletionPercentage(percentage: Int) {
        alertHelper.hideProgressDialog()
        percentDialog.setProgress(percentage)

        if (!percentDialog.isShowing)
            percentDialog.show()
    }

    companion object {
        fun newInstance(deviceId: String): SettingsHostFragment {
            val fragment = SettingsHostFragment()
            fragment.deviceId = deviceId
            return fragment
        }
    }
}

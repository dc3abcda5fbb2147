/*
 * Runs the dashboard as the view side of a presenter contract. It builds tabbed pages from an
 * injected pager adapter and forwards every button tap, page change, dialog choice and activity
 * result to the presenter. It also renders what the presenter asks for as dialogs, progress
 * indicators or button states. Bluetooth and location prerequisites are rechecked on every resume,
 * which is what picks up changes made in the settings screens the dialogs open. Permanent denials
 * of the location permission are stored in shared preferences, so later requests can send the user
 * to the app's settings page.
 */
package com.selretec.activangel.ui.stories.dashboard

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.design.widget.TabLayout
import android.support.v13.app.ActivityCompat
import android.support.v4.view.ViewPager
import android.widget.Button
import android.widget.ImageButton
import com.selretec.activangel.R
import com.selretec.activangel.extensions.color
import com.selretec.activangel.extensions.createAlert
import com.selretec.activangel.ui.base.BaseActivity
import com.selretec.activangel.ui.base.listeners.BasePageChangeListener
import com.selretec.activangel.ui.screens.Screens
import com.selretec.activangel.ui.stories.dashboard.adapter.DashboardPagerAdapterFragment
import com.selretec.activangel.ui.stories.dashboard.model.DashboardType
import com.selretec.activangel.utility.helper.IAlertHelper
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import com.google.android.gms.common.AccountPicker
import javax.inject.Inject
import kotterknife.bindView

class DashboardActivity : BaseActivity<DashboardContract.View, DashboardContract.Presenter>(), DashboardContract.View {

    /**
     * The request codes differ so that onRequestPermissionsResult and onActivityResult can
     * recognise their own results and hand any other code to the superclass.
     */
    companion object Constants {
        private val REQUEST_PERMISSION = 20000
        private val REQUEST_USER_ACCOUNT = 30000
        private val PERMISSION_DENIED = "com.aangel.permission.denied"
    }

    @Inject
    lateinit var pagerAdapter: DashboardPagerAdapterFragment
    @Inject
    lateinit var sharedPreferencesStorage: SharedPreferencesStorage
    @Inject
    lateinit var alertHelper: IAlertHelper

    /**
     * Views are bound lazily by kotterknife, so none of them may be touched before the layout from
     * loadContentId has been set.
     */
    private val tabLayout: TabLayout by bindView(R.id.dashboardTabLayout)
    private val viewPager: ViewPager by bindView(R.id.dashboardViewPager)
    private val informationButton: ImageButton by bindView(R.id.dashboardInformationButton)
    private val cloudButton: ImageButton by bindView(R.id.dashboardCloudButton)
    private val actionButton: Button by bindView(R.id.dashboardActionButton)

    override fun loadContentId(): Int = R.layout.activity_dashboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent's URI goes to the presenter unchanged, and it is null when the
        // screen was opened without one.
        presenter.handleFollowIntent(intent?.data)
    }

    override fun initObjects() {
        // The adapter must be attached before setupWithViewPager, because the tabs are created
        // from the adapter's pages during that call.
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        initEventHandlers()
        presenter.initialize()
        // ViewPager does not report its initial page through onPageSelected, so the first page is
        // announced explicitly as the DEVICES position.
        presenter.onPageChanged(DashboardType.DEVICES.position)
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, the check repeats after the user returns from the
        // Bluetooth, location or app settings screens opened by the dialogs below.
        presenter.checkCommunicationAvailability()
    }

    private fun initEventHandlers() {
        informationButton.setOnClickListener { presenter.onInformationButtonClicked() }
        // A plain tap passes false, while the positive choice in confirmCloudChange makes the same
        // call with true.
        cloudButton.setOnClickListener { presenter.onCloudButtonClicked(false) }
        actionButton.setOnClickListener { presenter.onActionClicked() }
        actionButton.setOnLongClickListener {
            presenter.onLongActionClicked()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        viewPager.addOnPageChangeListener(object : BasePageChangeListener() {
            override fun onPageSelected(position: Int) {
                presenter.onPageChanged(position)
            }
        })
    }

    override fun confirmCloudChange(newState: Boolean) {
        // The title stays fixed while the message and positive label switch on newState; only the
        // positive choice calls back into the presenter, and cancelling does nothing.
        createAlert(
                R.string.cloud_change_title,
                if (newState) R.string.cloud_change_message_on else R.string.cloud_change_message_off)
                .positiveText(if (newState) R.string.cloud_change_action_on else R.string.cloud_change_action_off)
                .onPositive { _, _ ->
                    presenter.onCloudButtonClicked(true)
                }
                .negativeText(R.string.cancel)
                .show()
    }

    override fun showInformationScreen() {
        startActivity(Screens.ABOUT.createIntent(this))
    }

    override fun changeCloudState(isSelected: Boolean) {
        cloudButton.isSelected = isSelected
    }

    override fun updateActionButton(type: DashboardType) {
        actionButton.text = type.provideTitle(this)
        actionButton.setCompoundDrawablesWithIntrinsicBounds(type.provideStartImage(this), null, type.provideEndImage(this), null)
        // compoundDrawables always holds four slots (left, top, right, bottom); top and bottom are
        // null here and the safe call skips them, so only the left and right images get the
        // SRC_ATOP tint.
        actionButton.compoundDrawables.forEach {
            it?.setColorFilter(color(R.color.dashboard_tint), PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun showCreateUserScreen() {
        startActivity(Screens.USER_CREATE.createIntent(this))
    }

    override fun showLoader(message: String?) {
        alertHelper.showProgressDialog()
    }

    override fun hideLoader() {
        alertHelper.hideProgressDialog()
    }

    override fun stopDeviceSearch() {
        hideLoader()
    }

    override fun startDeviceSearch() {
        alertHelper.showProgressDialog(R.string.device_search, true)
    }

    override fun showFollowLoader() {
        alertHelper.showProgressDialog(R.string.follow_progress)
    }

    override fun showFollowError(error: String) {
        createAlert(getString(R.string.follow_failed_title), error)
                .show()
    }

    override fun showBluetoothDisabledMessage() {
        // Back and outside touches cannot dismiss the dialog, so the user must either let the
        // presenter enable Bluetooth or report the denial.
        createAlert(
                R.string.bluetooth_option_disabled_title,
                R.string.bluetooth_option_disabled_message)
                .positiveText(R.string.enable)
                .onPositive { _, _ ->
                    presenter.enableBluetooth()
                }
                .negativeText(R.string.deny)
                .onNegative { _, _ ->
                    presenter.mandatoryOptionDenied()
                }
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show()
    }

    override fun requestLocationPermission() {
        // There are three paths. A stored permanent denial opens this app's system settings page,
        // because the system prompt would no longer appear. A denial that still allows asking
        // shows an explanation before prompting. Otherwise the system prompt appears at once. For
        // example, after "don't ask again" the stored flag is true, so the first branch runs.
        if (checkPermissionDenial(Manifest.permission.ACCESS_FINE_LOCATION)) {
            createAlert(
                    R.string.bluetooth_location_permission_title,
                    R.string.bluetooth_location_permission_message)
                    .positiveText(R.string.grant)
                    .onPositive { _, _ ->
                        val intent = Intent()
                        intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                    .negativeText(R.string.deny)
                    .onNegative { _, _ ->
                        presenter.mandatoryOptionDenied()
                    }
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show()
            // Returning here keeps the rationale dialog or the direct request from also running
            // while the settings dialog is shown.
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            createAlert(
                    R.string.bluetooth_location_permission_title,
                    R.string.bluetooth_location_permission_message)
                    .positiveText(R.string.grant)
                    .onPositive { _, _ ->
                        doLocationPermissionRequest()
                    }
                    .negativeText(R.string.deny)
                    .onNegative { _, _ ->
                        presenter.mandatoryOptionDenied()
                    }
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show()
        } else {
            doLocationPermissionRequest()
        }
    }

    private fun doLocationPermissionRequest() {
        // The result comes back through onRequestPermissionsResult under REQUEST_PERMISSION.
        ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
    }

    override fun showLocationServicesDisabledMessage() {
        createAlert(
                R.string.bluetooth_locationservices_option_disabled_title,
                R.string.bluetooth_locationservices_option_disabled_message)
                .positiveText(R.string.grant)
                .onPositive { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                }
                .negativeText(R.string.deny)
                .onNegative { _, _ ->
                    presenter.mandatoryOptionDenied()
                }
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .show()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSION -> {
                // permissions and grantResults are parallel arrays, so index i pairs each
                // permission with its outcome.
                permissions.forEachIndexed { i, permission ->
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // Remember a permanent denial ("don't ask again")
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            setPermissionDenial(permission)
                        }
                    } else {
                        // A grant clears any stored denial, so the next request goes back to the
                        // normal prompt or rationale path.
                        resetPermissionDenial(permission)
                    }
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showAppCantWorkProperlyMessage() {
        createAlert(
                R.string.bluetooth_mandatory_options_missing_title,
                R.string.bluetooth_mandatory_options_missing_message
        ).negativeText(R.string.cancel)
                .positiveText(R.string.opt_in)
                .onPositive { _, _ ->
                    presenter.checkCommunicationAvailability()
                }
                .show()
    }

    private fun checkPermissionDenial(permission: String): Boolean {
        // A true value is written only by setPermissionDenial, and it selects the settings-page
        // branch of requestLocationPermission.
        return sharedPreferencesStorage.getBooleanPreference(createPermissionStoreName(permission))
    }

    private fun resetPermissionDenial(permission: String) {
        if (sharedPreferencesStorage.hasKey(createPermissionStoreName(permission))) {
            sharedPreferencesStorage.clearPreference(createPermissionStoreName(permission))
        }
    }

    private fun setPermissionDenial(permission: String) {
        sharedPreferencesStorage.setBooleanPreference(createPermissionStoreName(permission), true)
    }

    private fun createPermissionStoreName(permission: String): String {
        // The key is the literal text "Constants.PERMISSION_DENIED" followed by the permission
        // name, e.g. "Constants.PERMISSION_DENIEDandroid.permission.ACCESS_FINE_LOCATION".
        return "Constants.PERMISSION_DENIED$permission"
    }

    fun chooseUserAccountWithoutPermission() {
        // No account is preselected and no account types are filtered; the chosen name arrives in
        // onActivityResult under REQUEST_USER_ACCOUNT.
        startActivityForResult(AccountPicker.newChooseAccountIntent(null, null, null, false, null, null, null, null), REQUEST_USER_ACCOUNT)
    }

    override fun updateCloudState(syncEnabled: Boolean) {
        cloudButton.isSelected = syncEnabled
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_USER_ACCOUNT -> {
                // A cancelled picker is ignored; on success the name passed on can still be null
                // if the result lacks the account-name extra.
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onAccountChosen(data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
    
    override fun requestAccountChooserPermission() {
        // No runtime permission is requested first; the account picker is launched directly.
        chooseUserAccountWithoutPermission()
    }

}

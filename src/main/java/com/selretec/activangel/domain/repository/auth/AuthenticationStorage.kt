/*
 * Holds the session credentials. Tokens, the selected user and the password persist in shared
 * preferences under fixed keys, and the password is encrypted before it is stored. The logged user
 * id is kept only in memory. Each setter stores a non-null value and clears its key on null, and
 * resetCredentials relies on this to wipe everything. Being a singleton, one instance and its
 * in-memory id are shared by all injectors.
 */
package com.selretec.activangel.domain.repository.auth

import com.selretec.activangel.utility.storage.SecureStorageUtils
import com.selretec.activangel.utility.storage.SharedPreferencesStorage
import com.orhanobut.logger.Logger

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationStorage @Inject constructor(
    private val secureStorageUtils: SecureStorageUtils,
    private val preferencesStorage: SharedPreferencesStorage
) {

    /**
     * This id is held only in this field, so it is not restored from preferences after the process
     * restarts.
     */
    var loggedUserId: String? = null

    /**
     * A non-null token is written, and a null token clears the key rather than storing null.
     */
    fun setAuthToken(value: String?) = value?.let {
        preferencesStorage.setStringPreference(Constants.ACCESS_TOKEN, value)
    } ?: preferencesStorage.clearPreference(Constants.ACCESS_TOKEN)

    fun getAuthToken(): String? =
        preferencesStorage.getStringPreference(Constants.ACCESS_TOKEN)


    fun setRefreshToken(value: String?) {
        value?.let { preferencesStorage.setStringPreference(Constants.REFRESH_TOKEN, value) }
                ?: preferencesStorage.clearPreference(Constants.REFRESH_TOKEN)
    }

    fun getRefreshToken(): String? =
        preferencesStorage.getStringPreference(Constants.REFRESH_TOKEN)

    fun setSelectedUser(value: String?) {
        Logger.i("Selected user is: $value")

        value?.let { preferencesStorage.setStringPreference(Constants.SELECTED_USER, value) }
                ?: preferencesStorage.clearPreference(Constants.SELECTED_USER)
    }

    fun getSelectedUser(): String? {
        return preferencesStorage.getStringPreference(Constants.SELECTED_USER)
    }

    /**
     * The password is stored encrypted by the secure storage, with its key as the entity.
     */
    fun setUserPassword(value: String?) {
        // A null value, or a null result from encrypt, falls through the elvis and clears the
        // stored password.
        value?.let { secureStorageUtils.encrypt(Constants.SELECTED_USER_PSWD, it) }
                ?.let { preferencesStorage.setStringPreference(Constants.SELECTED_USER_PSWD, it) }
                ?: preferencesStorage.clearPreference(Constants.SELECTED_USER_PSWD)
    }

    /**
     * Decrypts with the same key name that setUserPassword used to encrypt. It returns null,
     * without calling decrypt, when nothing is stored.
     */
    fun getUserPassword(): String? =
        preferencesStorage.getStringPreference(Constants.SELECTED_USER_PSWD)
                ?.let { secureStorageUtils.decrypt(Constants.SELECTED_USER_PSWD, it) }

    /**
     * Clears the in-memory id and all four persisted keys. The setSelectedUser(null) call also
     * logs the cleared selection.
     */
    fun resetCredentials() {
        setAuthToken(null)
        loggedUserId = null
        setRefreshToken(null)
        setSelectedUser(null)
        setUserPassword(null)
    }

    /**
     * Is true only while a selected user key exists in preferences.
     */
    fun hasSelectedUser() = getSelectedUser() != null

    /**
     * These are the preference key names, and the password key also serves as the encryption
     * alias.
     */
    private object Constants {
        internal val ACCESS_TOKEN = "com.activeAngel.accessToken"
        internal val REFRESH_TOKEN = "com.activeAngel.refreshUserToken"
        internal val SELECTED_USER = "com.activeAngel.selectedUser"
        internal val SELECTED_USER_PSWD = "com.activeAngel.selectedUserPswd"
    }
}

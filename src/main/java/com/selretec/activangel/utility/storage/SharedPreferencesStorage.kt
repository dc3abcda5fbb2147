package com.selretec.activangel.utility.storage

import android.content.Context
import android.content.SharedPreferences
import android.support.v7.preference.PreferenceManager

import com.selretec.activangel.di.qualifiers.ApplicationContext

import javax.inject.Inject

/**
 * Thin wrapper around the default and the app-private SharedPreferences.
 */
class SharedPreferencesStorage @Inject constructor(
        @ApplicationContext private val context: Context
) {

    /**
     * The default preferences file from PreferenceManager, selected when isDefault is true.
     */
    private val defaultPreferences: SharedPreferences
    /**
     * The app-private file named by SHARED_PREF_KEY, used by every call that leaves isDefault
     * false.
     */
    private val preferences: SharedPreferences

    init {
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences = context.getSharedPreferences(Constants.SHARED_PREF_KEY, Context.MODE_PRIVATE)
    }

    /**
     * Every public method routes through here, so the isDefault flag decides which of the two
     * files a read or write touches.
     */
    private fun providePreference(isDefault: Boolean = false): SharedPreferences {
        return if (isDefault) defaultPreferences else preferences
    }

    fun hasKey(key: String, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).contains(key)
    }

    /**
     * Setters use commit(), which writes synchronously and blocks until done, so the Boolean
     * result reports whether the write succeeded.
     */
    fun setBooleanPreference(key: String, value: Boolean, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).edit().putBoolean(key, value).commit()
    }

    fun getBooleanPreference(key: String, defaultValue: Boolean = false, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).getBoolean(key, defaultValue)
    }

    fun setStringPreference(key: String, value: String, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).edit().putString(key, value).commit()
    }

    /**
     * Returns null when the key is absent, unlike the overload below that takes a fallback.
     */
    fun getStringPreference(key: String, isDefault: Boolean = false): String? {
        return providePreference(isDefault).getString(key, null)
    }

    fun getStringPreference(key: String, defaultValue: String, isDefault: Boolean = false): String {
        return providePreference(isDefault).getString(key, defaultValue)
    }

    fun setIntPreference(key: String, value: Int, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).edit().putInt(key, value).commit()
    }

    /**
     * A missing key yields NO_DATA (-1), so a stored -1 looks the same as no value; hasKey tells
     * the two apart.
     */
    fun getIntPreference(key: String, isDefault: Boolean = false): Int {
        return providePreference(isDefault).getInt(key, Constants.NO_DATA)
    }

    fun getIntPreference(key: String, defaultValue: Int, isDefault: Boolean = false): Int {
        return providePreference(isDefault).getInt(key, defaultValue)
    }

    fun setLongPreference(key: String, value: Long, isDefault: Boolean = false): Boolean {
        return providePreference(isDefault).edit().putLong(key, value).commit()
    }

    /**
     * Uses the same fallback as the Int getter, widened to Long, so a missing key returns -1L.
     */
    fun getLongPreference(key: String, isDefault: Boolean = false): Long {
        return providePreference(isDefault).getLong(key, Constants.NO_DATA.toLong())
    }

    fun getLongPreference(key: String, defaultValue: Long, isDefault: Boolean = false): Long {
        return providePreference(isDefault).getLong(key, defaultValue)
    }

    /**
     * Removals use apply(), so they return at once and persist asynchronously, unlike the
     * committing setters.
     */
    fun clearPreference(key: String, isDefault: Boolean = false) {
        providePreference(isDefault).edit().remove(key).apply()
    }

    /**
     * Empties only the selected file; the other preferences file keeps its entries.
     */
    fun clearAllPreference(isDefault: Boolean = false) {
        providePreference(isDefault).edit().clear().apply()
    }

    private object Constants {
        const val SHARED_PREF_KEY = "ActiveAngelApp"
        /**
         * The sentinel returned by the Int and Long getters without a default when the key is
         * missing.
         */
        const val NO_DATA = -1
    }
}

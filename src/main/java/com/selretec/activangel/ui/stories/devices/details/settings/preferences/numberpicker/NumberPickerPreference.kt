/*
 * Declares a dialog-backed preference whose four constructors and two overrides pass straight
 * through to DialogPreference, so default-value and initial-value handling stay with the base
 * class; it adds no state of its own.
 */
package com.selretec.activangel.ui.stories.devices.details.settings.preferences.numberpicker

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.preference.DialogPreference
import android.util.AttributeSet

class NumberPickerPreference : DialogPreference {

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?)
            : super(context, attrs)

    constructor(context: Context?)
            : super(context)

    /**
     * Returns whatever the base class reads from the attribute array; no picker-specific default
     * is supplied here.
     */
    override fun onGetDefaultValue(a: TypedArray?, index: Int): Any {
        return super.onGetDefaultValue(a, index)
    }

    override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
        super.onSetInitialValue(restorePersistedValue, defaultValue)
    }
}

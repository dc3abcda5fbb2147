package com.selretec.activangel.ui.delegates;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.Serializable;

import kotlin.reflect.KProperty;

/**
 * Keeps a fragment property in the fragment's arguments, under the property's name, so it
 * survives recreation. Written in Java so the property's type may be read as nullable.
 */
public class FragmentArgumentDelegate<T> {

    @SuppressWarnings("unchecked")
    public T getValue(Fragment thisRef, KProperty<?> property) {
        Bundle arguments = thisRef.getArguments();
        return arguments == null ? null : (T) arguments.get(property.getName());
    }

    public void setValue(Fragment thisRef, KProperty<?> property, T value) {
        Bundle arguments = thisRef.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            thisRef.setArguments(arguments);
        }
        arguments.putSerializable(property.getName(), (Serializable) value);
    }
}

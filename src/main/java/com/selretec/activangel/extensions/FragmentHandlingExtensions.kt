/*
 * Replace whatever fragment is in a container with a new one, using the given or the activity's
 * manager. The change is committed even after state is saved. executePendingTransactions then runs
 * it at once, so the new fragment is in place when the call returns.
 */
package com.selretec.activangel.extensions

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity

fun Fragment.replaceFragment(fragmentManager: FragmentManager, containerId: Int, fragment: Fragment, tag: String? = null) {
    fragmentManager
            .beginTransaction()
            .replace(
                    containerId,
                    fragment,
                    tag
            )
            .commitAllowingStateLoss()

    fragmentManager.executePendingTransactions()
}

fun AppCompatActivity.replaceFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    supportFragmentManager
            .beginTransaction()
            .replace(
                    containerId,
                    fragment,
                    tag
            )
            .commitAllowingStateLoss()

    supportFragmentManager.executePendingTransactions()
}

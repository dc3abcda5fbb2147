/*
 * Holds mutable flags for whether the Bluetooth service is started and bound.
 */
package com.selretec.activangel.domain.bluetooth.manager

data class BluetoothCommunicationManagerState(
        var isServiceStarted : Boolean = false,
        var isServiceBound : Boolean = false
)

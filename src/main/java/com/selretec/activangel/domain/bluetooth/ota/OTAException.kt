/*
 * Unchecked exception for firmware update failures, delivered to subscribers as stream errors.
 */
package com.selretec.activangel.domain.bluetooth.ota

class OTAException (message: String): RuntimeException(message)

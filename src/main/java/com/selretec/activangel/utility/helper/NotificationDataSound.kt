/*
 * Holds one notification sound: its id, title and full ringtone uri.
 */
package com.selretec.activangel.utility.helper

data class NotificationDataSound(val id: String,
                                 val name: String,
                                 val uri: String)

/*
 * Names the three kinds of share: historical, device and current.
 */
package com.selretec.activangel.domain.manager.share

enum class ShareType {
    Historical,
    Device,
    Current
}

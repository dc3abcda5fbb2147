/*
 * Holds the field-name strings "id" and "serverId" in an open class.
 */
package com.selretec.activangel.domain.repository.base

open class BaseDAOMapper {
    val cNameId: String = "id"
    val cNameServerId: String = "serverId"
}

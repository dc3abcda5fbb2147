/*
 * Lets an implementer hand out a BaseDAOMapper with those field names.
 */
package com.selretec.activangel.domain.repository.base

interface IBaseDAOMapper {

    fun provideBaseDAOMapper(): BaseDAOMapper
}

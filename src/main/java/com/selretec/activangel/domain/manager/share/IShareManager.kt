/*
 * Declares the sharing operations: emailing a user's current or historical readings with an image,
 * sharing a user by id, and following another user.
 */
package com.selretec.activangel.domain.manager.share

import com.selretec.activangel.domain.model.UserModel
import com.selretec.activangel.domain.model.filter.DateFilter

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.File

interface IShareManager {
    fun shareCurrent(image: File, userModel: UserModel): Completable
    fun shareUser(userId: String): Observable<String>
    fun followUser(followId: String): Completable
    fun shareHistoricalData(userModel: UserModel, filter: DateFilter, imageFile: File): Completable
}

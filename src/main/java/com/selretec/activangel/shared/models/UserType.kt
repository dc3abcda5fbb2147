/*
 * Maps user kinds to integer codes and back, and marks which kinds count as following.
 */
package com.selretec.activangel.shared.models

enum class UserType(val userTypeCode: Int) {
    Locale(3000),
    MineOnline(3001),
    Followed(3002),
    FollowedDeleted(3003),
    FollowedModified(3004),
    Unknown(3999)
    ;

    companion object {
        val defaultType: UserType = Locale
        private val map = UserType.values().associateBy(UserType::userTypeCode)
        /**
         * Gives null for any code not listed, such as 4000, rather than Unknown.
         */
        fun typeFromCode(type: Int) = map[type]
    }

    val isFollowing: Boolean get() {
        return when(this) {
            Followed -> true
            FollowedModified -> true
            FollowedDeleted -> true
            else -> false
        }
    }
}

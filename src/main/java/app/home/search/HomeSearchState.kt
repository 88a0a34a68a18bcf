/*
 * Immutable snapshot of a search outcome: a message string and the found user, either of which may
 * be null.
 */
package app.home.search

import com.zennovo.velnolix.data.UserInfoData

data class HomeSearchState(
    val resultStr: String?,
    val searchUser: UserInfoData?
)

/*
 * Mutable holder for the same two search fields, both defaulting to null so it can be built empty.
 */
package app.home.search

import com.zennovo.velnolix.data.UserInfoData

data class HomeSearchStateUiState(
    var resultStr: String? = null,
    var searchUser: UserInfoData? = null
)

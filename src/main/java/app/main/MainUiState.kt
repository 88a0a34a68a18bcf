/*
 * Holds the upgrade flag, version info and unread counts, without the update dialog dismissal flag
 * that MainState adds.
 */
package app.main

import com.zennovo.velnolix.data.UnReadMessageData
import com.zennovo.velnolix.data.VersionData

data class MainUiState(
    val upgrade: Boolean,
    val versionData: VersionData?,
    val unReadConversationCount: Int?,
    val unReadMessageData: UnReadMessageData?
)

package app.main

import com.zennovo.velnolix.data.UnReadMessageData
import com.zennovo.velnolix.data.VersionData

/**
 * Version, conversation count and unread data are nullable; only upgrade always has a value.
 */
data class MainState(
    val upgrade: Boolean,
    val versionData: VersionData?,
    val unReadConversationCount: Int?,
    /** Set by the update dialog's continue button: the download dialog shows while it holds. */
    val isUpdateDialogDismissed: Boolean = false,
    val unReadMessageData: UnReadMessageData?
)

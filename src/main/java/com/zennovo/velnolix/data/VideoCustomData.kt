/*
 * Plain value holder whose six properties are all nullable, so any of them may be absent.
 */
package com.zennovo.velnolix.data

data class VideoCustomData(
    val businessID: Int?,
    val actionType: Int?,
    val inviter: String?,
    val inviteeList: List<String>?,
    val inviteID: String?,
    val data: String?
)

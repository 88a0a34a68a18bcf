/*
 * Carries a user's profile fields for editing, each nullable with a null default so a partially
 * filled object still constructs; audit details come as a MapData map keyed by Int and a MapData
 * list.
 */
package com.zennovo.velnolix.data

data class EditInfoData(
    val userId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val birth: String? = null,
    val age: String? = null,
    val sex: Int? = null,
    val feeling: Int? = null,
    val height: String? = null,
    val education: String? = null,
    val work: String? = null,
    val income: String? = null,
    val hometown: String? = null,
    val currentResidence: String? = null,
    val description: String? = null,
    val memberStatus: Int? = null,
    val attestationStatus: Int? = null,
    val userDataAuditMap: Map<Int,MapData>? = null,
    val userDataAuditPhotoList: List<MapData>? = null
)

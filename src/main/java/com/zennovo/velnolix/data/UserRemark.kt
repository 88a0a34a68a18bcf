package com.zennovo.velnolix.data

/**
 * 用户备注、宝贝信息
 *
 * @property nickName 宝贝昵称
 * @property sex 性别
 * @property age 年龄
 * @property remark 家长备注
 * @property reUserId 家长用户ID，当前请求用户（家长/宝贝）
 * @property userId 非家长用户ID，home用户（宝贝/家长）
 * @property newStatus 是否是新绑定的宝贝
 */
data class UserRemark(
    val age: Long? = null,
    val attestationStatus: Int? = null,
    val avatar: String? = null,
    val createTime: String? = null,
    val id: Long? = null,
    val isDeleted: Long? = null,
    val memberStatus: Int? = null,
    val nickName: String? = null,
    val relationType: Long,
    val remark: String? = null,
    val reUserId: String,
    val sex: Int? = null,
    val userId: String = "",
    val newStatus: Int = 0
)

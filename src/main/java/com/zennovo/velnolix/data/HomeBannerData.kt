/*
 * One banner entry with a picture, three link fields, a show flag and timestamps; every field may
 * be null.
 */
package com.zennovo.velnolix.data

data class HomeBannerData(
    val bannerName: String?,
    val bannerPic: String?,
    val createBy: Int?,
    val createTime: String?,
    val externalLink: String?,
    val id: Int?,
    val internalLink: String?,
    val link: String?,
    val isShow: Int?,
    val updateTime: String?
)

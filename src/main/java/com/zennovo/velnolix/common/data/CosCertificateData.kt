/*
 * Bundles nullable temporary credentials with a resource URL, region, and creation and expiry
 * times.
 */
package com.zennovo.velnolix.common.data

data class CosCertificateData(
    val credentials: Credentials?,
    /**
     * COS回源地址（返回空，则表示未成功获取COS回源）
     */
    val resourceUrl: String?,

    val createTime: Long?,
    val expireTime: Long?,
    val region: String?,
)

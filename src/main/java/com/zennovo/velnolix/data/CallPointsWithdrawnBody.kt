/*
 * Carries a call points withdrawal request: name, zfbCode and cashOutRmb, sent as string query
 * parameters.
 */
package com.zennovo.velnolix.data

// 提交通话积分提现信息请求体
data class CallPointsWithdrawnBody(
    val name: String = "",
    val zfbCode: String = "",
    val cashOutRmb: Int = 0
) {
    /**
     * cashOutRmb goes out as integer text, for example 50 becomes "50".
     */
    fun toQueryMap(): Map<String, String> = mapOf(
        "name" to name,
        "zfbCode" to zfbCode,
        "cashOutRmb" to cashOutRmb.toString()
    )
}

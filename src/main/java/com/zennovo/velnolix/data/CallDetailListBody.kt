/*
 * Holds three Int values that default to zero and are sent as string query parameters.
 */
package com.zennovo.velnolix.data

data class CallDetailListBody(
    val pageNum:Int =0,
    val pageSize:Int =0,
    val tradeType:Int =0
){
    /**
     * Each Int becomes its decimal string, so a default instance maps all three keys to "0".
     */
    fun toQueryMap():Map<String,String>{
        return mapOf(
        "pageNum" to pageNum.toString(),
        "pageSize" to pageSize.toString(),
        "tradeType" to tradeType.toString()
        )
    }
}

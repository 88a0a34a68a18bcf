/*
 * Carries an order number, exposed as a one-entry query map.
 */
package com.zennovo.velnolix.data

data class AliPayBody(
    val orderNo:String =""
){
    fun toQueryMap():Map<String,String>{
        return mapOf(
            "orderNo" to orderNo
        )
    }
}

/*
 * Holds a single cashInId string, which is empty by default.
 */
package com.zennovo.velnolix.common.data

data class CreateOrderResp(
   val cashInId:String = ""
)

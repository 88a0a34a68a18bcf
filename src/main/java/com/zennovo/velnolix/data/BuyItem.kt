/*
 * Holds three string labels, any of which may be null.
 */
package com.zennovo.velnolix.data

data class BuyItem(val label1:String?,val label2:String?,val label3:String?)

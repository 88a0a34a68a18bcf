/*
 * Holds one filter item as two strings, string and value.
 */
package com.zennovo.velnolix.data

data class HomeFilterItem(val string: String,val value: String)

/*
 * Immutable record of a location's numeric code, its name and a non-null list of child entries.
 */
package com.zennovo.velnolix.data

data class LocationData(val code:Int,val name:String,val children:List<ChildrenLocation>)

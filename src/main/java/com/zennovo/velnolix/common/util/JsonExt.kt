package com.zennovo.velnolix.common.util

import com.google.gson.Gson

private val gson = Gson()

/** This JSON text read as [type]. */
fun <T> String?.fromJson(type: Class<T>): T = gson.fromJson(this, type)

/** This value written as JSON text. */
fun Any?.toJson(): String = gson.toJson(this)

/** A map (such as a response's untyped data) written as JSON text, to be read again as a class. */
fun mapToJson(map: Map<*, *>?): String = gson.toJson(map)

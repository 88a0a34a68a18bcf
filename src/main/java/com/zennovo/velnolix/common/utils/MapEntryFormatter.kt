/*
 * Declares private lambdas: one renders a map entry as "key=value", and the others accept an Int
 * or a List and do nothing.
 */
package com.zennovo.velnolix.common.utils

private val entryFormatter = { entry: MutableMap.MutableEntry<String, String> ->
    "${entry.key}=${entry.value}"
}
private val emptyIntListener = { _: Int -> Unit }
private val emptyIntCallback = { _: Int -> Unit }
private val emptyListListener = { _: List<*> -> Unit }
private val emptyListCallback = { _: List<*> -> Unit }

/*
 * Builds a string-valued map from pairs, dropping null values; later duplicate keys win.
 */
package com.zennovo.velnolix.data

fun <K, V> mapOfNotNull(vararg pairs: Pair<K, V?>): Map<K, String> {
    return pairs.filter { it.second != null }.map { it.first to it.second!!.toString() }.toMap()
}

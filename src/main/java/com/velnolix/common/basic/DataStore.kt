/*
 * Reads and writes single typed values in the app's Preferences DataStore by key name, so callers
 * never build key objects themselves.
 */
package com.velnolix.common.basic

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zennovo.velnolix.common.extensions.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun getStringValue(context: Context, keyName: String, default: String = ""): Flow<String> {
    val key = stringPreferencesKey(keyName)
    // Emits again each time the stored preferences change, and emits the default while the key has
    // no value.
    return context.dataStore.data.map { value ->
        value[key] ?: default
    }
}

fun getIntValue(context: Context, keyName: String, default: Int = 0): Flow<Int> {
    val key = intPreferencesKey(keyName)
    // Same pattern as getStringValue with an Int key; an absent key yields the default, which is 0
    // unless given.
    return context.dataStore.data.map { value ->
        value[key] ?: default
    }
}

fun getBooleanValue(context: Context, keyName: String, default: Boolean = false): Flow<Boolean> {
    val key = booleanPreferencesKey(keyName)
    return context.dataStore.data.map { value ->
        value[key] ?: default
    }
}

suspend fun setStringValue(context: Context, name: String, value: String) {
    val key = stringPreferencesKey(name)
    // edit applies the change as one atomic transaction and suspends until it is written, so later
    // reads see the new value.
    context.dataStore.edit { settings ->
        settings[key] = value
    }
}

suspend fun setIntValue(context: Context, name: String, value: Int) {
    val key = intPreferencesKey(name)
    context.dataStore.edit { settings ->
        settings[key] = value
    }
}

suspend fun setBooleanValue(context: Context, name: String, value: Boolean) {
    val key = booleanPreferencesKey(name)
    context.dataStore.edit { settings ->
        settings[key] = value
    }
}

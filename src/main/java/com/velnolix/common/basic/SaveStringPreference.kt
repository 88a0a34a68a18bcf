/*
 * Captures a preferences key and a String so a DataStore edit can later write that pair.
 */
package com.velnolix.common.basic

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class SaveStringPreference(val key: Preferences.Key<String>, val value: String) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(p1: MutablePreferences) {
        // Replaces any value already stored under this key.
        p1[key] = value
    }
}

/*
 * Gives every Context one shared preferences DataStore named "setting", with file work on an IO
 * scope whose SupervisorJob keeps one failed child from cancelling the others.
 */
package com.zennovo.velnolix.common.extensions

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.dataStore: DataStore<Preferences> by preferencesDataStore (
    name = "setting",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

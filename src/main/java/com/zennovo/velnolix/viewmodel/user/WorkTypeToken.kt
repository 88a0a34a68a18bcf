/*
 * Gson type token that captures List<WorkData>, keeping the element type for deserialization.
 */
package com.zennovo.velnolix.viewmodel.user

import com.google.gson.reflect.TypeToken
import com.zennovo.velnolix.data.WorkData

class WorkTypeToken : TypeToken<List<WorkData>>() {}

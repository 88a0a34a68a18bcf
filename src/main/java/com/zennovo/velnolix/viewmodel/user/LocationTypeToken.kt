/*
 * Gson type token that captures List<LocationData>, keeping the element type for deserialization.
 */
package com.zennovo.velnolix.viewmodel.user

import com.google.gson.reflect.TypeToken
import com.zennovo.velnolix.data.LocationData

class LocationTypeToken : TypeToken<List<LocationData>>() {}

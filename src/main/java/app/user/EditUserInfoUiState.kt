/*
 * Repeats EditUserInfoState field for field and type for type, and is built by
 * EditUserInfoState.toUiState.
 */
package app.user

import com.zennovo.velnolix.data.LocationData
import com.zennovo.velnolix.data.WorkData
import com.zennovo.velnolix.data.EditInfoData

/**
 * No parameter has a default, so every constructor call, including toUiState, must pass all 25
 * values. A field added here without updating toUiState stops compilation.
 */
data class EditUserInfoUiState(
    val locationList: List<LocationData>?,
    val workList: List<WorkData>?,
    val userInfo: EditInfoData?,
    val avatarPath: String?,
    val photoList: List<Any?>,
    val avatar: String?,
    val nickName: String?,
    val age: String?,
    val year: Int,
    val month: Int,
    val day: Int,
    val height: String?,
    val emotion: Int?,
    val education: String?,
    val currentResidence: String?,
    val hometown: String?,
    val work: String?,
    val income: String?,
    val description: String?,
    val province: String?,
    val provinceList: List<Any?>?,
    val city: String?,
    val cityList: List<Any?>?,
    val county: String?,
    val countyList: List<Any?>?,
)

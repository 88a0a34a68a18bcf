/*
 * Holds the profile edit values and the location and work option lists as one immutable snapshot.
 * toUiState turns it into an EditUserInfoUiState by copying each of the 25 fields by name. Because
 * every field is a val, a change means building a new instance, for example with the generated
 * copy.
 */
package app.user

import com.zennovo.velnolix.data.LocationData
import com.zennovo.velnolix.data.WorkData
import com.zennovo.velnolix.data.EditInfoData

/**
 * Only year, month and day are non-null Ints, and photoList is a non-null list whose elements may
 * be null; every other field may be null. Data class equality compares all 25 fields.
 */
data class EditUserInfoState(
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
) {
    /**
     * Passes each field through unchanged, so the result holds the same list and object references
     * as this state. A field added here must also be added to EditUserInfoUiState and mapped
     * below, or it never reaches the UI state.
     */
    fun toUiState(): EditUserInfoUiState =
        EditUserInfoUiState(
            locationList = locationList,
            workList = workList,
            userInfo = userInfo,
            avatarPath = avatarPath,
            photoList = photoList,
            avatar = avatar,
            nickName = nickName,
            age = age,
            year = year,
            month = month,
            day = day,
            height = height,
            emotion = emotion,
            education = education,
            currentResidence = currentResidence,
            hometown = hometown,
            work = work,
            income = income,
            description = description,
            province = province,
            provinceList = provinceList,
            city = city,
            cityList = cityList,
            county = county,
            countyList = countyList,
        )
}

/*
 * Loads the user's basic profile from the repository service and turns it into the edit-screen
 * state of EditUserInfoViewModel. The stage event depends on whether the view model already holds
 * userInfo, and that same event is attached to every ErrorResult. On a "200" body the data is cast
 * to EditInfoData, and the audit photos become a list with an add slot. The birth string becomes
 * an age plus year, month and day, and the residence string becomes province, city and county. All
 * results land in one update of _uiState, and failures at each layer emit ErrorResult with
 * distinct codes.
 */
package app.user

import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.data.EditInfoData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import app.events.EmptyResult
import app.events.ErrorResult
import app.events.EventEmitter
import app.events.IdleResult
import app.events.SuccessResult
import kotlinx.coroutines.flow.update

/**
 * currentYear comes from the caller and is used only to derive the age string from the birth year.
 */
class SubmitUserInfoTask(
    private val model: EditUserInfoViewModel,
    private val currentYear: Int
) {

    suspend fun run() {
        // EmptyResult is chosen when userInfo is already present in the state, IdleResult when it
        // is null.
        val initEvent = if (model.userInfoState.value.userInfo != null) {
            EmptyResult
        } else {
            IdleResult
        }
        // Always zero here, so a "-501" body is treated as an error
        val retryCount = 0
        try {
            // Emit stage event
            EventEmitter.emitEvent(initEvent)

            // Network call
            val response = model.repository.service.getUserBasicInfo()

            // Handle successful response
            if (response != null) {
                // Check for a successful HTTP code
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Check for successful body
                        if (body.code == "200" || (body.code == "-501" && retryCount != 0)) {
                            // Success is emitted before any parsing, so an exception thrown while
                            // parsing, such as a non-numeric birth part, reaches the catch block
                            // and an ErrorResult "10002" follows the SuccessResult.
                            EventEmitter.emitEvent(SuccessResult())

                            // Only a "200" body updates state; any other code accepted by the
                            // check above emits success but leaves the state unchanged.
                            if (body.code == "200") {
                                // 处理数据
                                var auditData: MutableList<EditImageData> = mutableListOf()

                                // body.data is cast to EditInfoData? at each use, so null data
                                // gives null fields throughout, while non-null data of another
                                // type makes the cast throw into the catch block.
                                val userDataAuditPhotoList =
                                    (body.data as EditInfoData?)?.userDataAuditPhotoList

                                userDataAuditPhotoList.run {
                                    if (this != null) {
                                        if (isNotEmpty()) {
                                            // Each audited photo is copied with isAdd = false,
                                            // keeping its id and audit fields.
                                            for (data in this) {
                                                auditData.add(
                                                    EditImageData(
                                                        photo = data.photo,
                                                        isAdd = false,
                                                        id = data.id,
                                                        auditType = data.auditType,
                                                        auditStatus = data.auditStatus
                                                    )
                                                )
                                            }
                                            // An add slot is appended only while fewer than five
                                            // photos exist: three photos give four entries, five
                                            // photos give five entries and no add slot.
                                            if (size < 5) {
                                                auditData.add(EditImageData(isAdd = true))
                                            }
                                        } else {
                                            // An empty list, like a missing one below, yields a
                                            // list holding only the add slot.
                                            auditData = mutableListOf(EditImageData(isAdd = true))
                                        }
                                    } else {
                                        auditData = mutableListOf(EditImageData(isAdd = true))
                                    }
                                }

                                // The birth string is split on "-" into year, month and day parts;
                                // a null birth leaves resultBirth null.
                                val resultBirth = (body.data as EditInfoData?)?.birth.let {
                                    if ((body.data as EditInfoData?)?.birth != null) {
                                        ((body.data as EditInfoData?)?.birth ?: "").split("-")
                                    } else {
                                        null
                                    }
                                }

                                // Age is currentYear minus the first part, as a string, so month
                                // and day do not affect it; a null birth gives a null age.
                                val currentAge = resultBirth?.let {
                                    (currentYear - it[0].toInt()).toString()
                                }

                                // Parts are read at indexes 0 to 2, so the birth string must split
                                // into at least three parts; a part such as "12" is parsed whole
                                // to 12.
                                val birth=
                                    resultBirth?.let {
                                        // When the part equals "0", only its second character is
                                        // parsed; otherwise the whole part is. A missing birth
                                        // gives Triple(0, 0, 0).
                                        Triple(
                                            it[0].toInt(),
                                            if ("0" == it[1]) {
                                                it[1][1].toString().toInt()
                                            } else {
                                                it[1].toInt()
                                            },
                                            if ("0" == it[2]) {
                                                it[2][1].toString().toInt()
                                            } else {
                                                it[2].toInt()
                                            }
                                        )
                                    }?: Triple(0, 0, 0)

                                // The residence string is split on "/", so "a/b/c" gives the parts
                                // "a", "b" and "c".
                                val currentResidence =
                                    (body.data as EditInfoData?)?.currentResidence.let {
                                        if ((body.data as EditInfoData?)?.currentResidence != null) {
                                            ((body.data as EditInfoData?)?.currentResidence
                                                ?: "").split("/")
                                        } else {
                                            null
                                        }
                                    }

                                // The first three parts become province, city and county, parts
                                // beyond the third are dropped, and fewer than three make the
                                // indexing throw; a null residence gives three nulls.
                                val location= currentResidence?.let {
                                    Triple(it[0], it[1], it[2])
                                }?: Triple(null, null, null)


                                // The whole state is replaced through copy in a single update, so
                                // collectors see one new value. currentResidence keeps the raw
                                // residence string, while province, city and county hold its split
                                // parts.
                                model._uiState.update{
                                    // copy keeps every state field not named here; age and the
                                    // birth parts come from the derived values above, the rest
                                    // straight from the cast data.
                                    it.copy(
                                        userInfo = body.data as EditInfoData?,
                                        photoList = auditData,
                                        avatar = (body.data as EditInfoData?)?.avatar,
                                        nickName = (body.data as EditInfoData?)?.nickName,
                                        age=currentAge,
                                        year = birth.first,
                                        month=birth.second,
                                        day=birth.third,
                                        height = (body.data as EditInfoData?)?.height,
                                        emotion = (body.data as EditInfoData?)?.feeling,
                                        education = (body.data as EditInfoData?)?.education,
                                        currentResidence = (body.data as EditInfoData?)?.currentResidence,
                                        hometown = (body.data as EditInfoData?)?.hometown,
                                        work = (body.data as EditInfoData?)?.work,
                                        income = (body.data as EditInfoData?)?.income,
                                        description = (body.data as EditInfoData?)?.description,
                                        province = location.first,
                                        city=location.second,
                                        county = location.third,
                                    )
                                }
                            }

                        } else {
                            // Handle error cases
                            EventEmitter.emitEvent(
                                ErrorResult(
                                    body.code ?: "10003",
                                    body.msg ?: "Response body return error",
                                    initEvent
                                )
                            )
                        }
                    } else {
                        EventEmitter.emitEvent(
                            ErrorResult(
                                "10001",
                                "Response body is null",
                                initEvent
                            )
                        )
                    }
                } else {
                    // A failing HTTP status is reported with that status as its code, e.g. 500
                    // becomes "500".
                    EventEmitter.emitEvent(
                        ErrorResult(
                            response.code().toString(),
                            "Error code: ${response.code()}",
                            initEvent
                        )
                    )
                }
            } else {
                EventEmitter.emitEvent(
                    ErrorResult(
                        "10000",
                        "Response is null",
                        initEvent
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception, from the call itself or from the casting and parsing above, is
            // reported as "10002" with its message.
            EventEmitter.emitEvent(
                ErrorResult(
                    "10002",
                    "Network call failed: ${e.message}",
                    initEvent
                )
            )
        }
    }
}

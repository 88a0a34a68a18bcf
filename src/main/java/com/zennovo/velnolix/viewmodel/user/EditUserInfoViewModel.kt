/*
 * Holds the profile-editing state in one MutableStateFlow and exposes userInfoState, its toUiState
 * mapping, hot from construction. Creation launches SubmitUserInfoTask with the current year.
 * Edits flow through updateUserInfo to saveUserInfo and through updatePhotoList into the state,
 * and prepareUpload stores a COS certificate in the Singleton before uploads run.
 */
package com.zennovo.velnolix.viewmodel.user

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.data.EditInfoData
import com.zennovo.velnolix.data.MapData
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remote.ServiceHolder
import app.user.EditUserInfoState
import app.user.saveUserInfo
import app.user.SubmitUserInfoTask
import app.user.cosCertificateLambda

class EditUserInfoViewModel(val repository: ServiceHolder) : ViewModel() {
    /**
     * Starts with the optional fields null, the date parts at 0 and an empty photo list; it is
     * public like uiState, so both names write one flow.
     */
    val _uiState = MutableStateFlow(
        EditUserInfoState(
            locationList = null,
            workList = null,
            userInfo = null,
            avatarPath = null,
            photoList = mutableListOf(),
            avatar = null,
            nickName = null,
            age = null,
            year = 0,
            month = 0,
            day = 0,
            height = null,
            emotion = null,
            education = null,
            currentResidence = null,
            hometown = null,
            work = null,
            income = null,
            description = null,
            province = null,
            provinceList = null,
            city = null,
            cityList = null,
            county = null,
            countyList = null,
        )
    )
    /** The editable state; the screen's pickers and dialogs write it through update. */
    val uiState: MutableStateFlow<EditUserInfoState> get() = _uiState

    /**
     * Eagerly starts collecting at once and initialValue comes from the starting state, so value
     * is readable before any collector exists; updatePhotoList reads photoList from here.
     */
    val userInfoState = _uiState.map {
        it.toUiState()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = _uiState.value.toUiState()
    )

    init {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        viewModelScope.launch {
            SubmitUserInfoTask(this@EditUserInfoViewModel, year).run()
        }
    }

    /**
     * The album row's tiles: the photos under audit, then one empty add slot (null) while there
     * are fewer than 5, as SubmitUserInfoTask builds the photo list.
     */
    fun getDataAuditItems(userInfo: EditInfoData): List<MapData?> {
        val photos: List<MapData?> = userInfo.userDataAuditPhotoList ?: emptyList()
        // 4 photos give 5 entries ending in null; 5 or more come back unchanged, with no add slot.
        return if (photos.size < 5) photos + null else photos
    }

    /**
     * Runs [onReady] once a COS certificate is at hand, cached or freshly fetched; the uploads
     * read it from the cache. A failed fetch never calls [onReady].
     */
    suspend fun prepareUpload(onReady: () -> Unit) {
        cosCertificateLambda(this) { certificate ->
            Singleton.getInstance().setCosUploadTime(certificate)
            onReady()
        }
    }

    fun readAsset(context: Context, file: String): String {
        // Reads the whole asset as UTF-8 text; use closes the reader even if reading throws, and a
        // missing file makes open throw IOException.
        return context.assets.open(file).bufferedReader(Charsets.UTF_8).use {
            it.readText()
        }
    }

    /**
     * @description 更新用户信息
     */
    fun updateUserInfo(
        avatar: String = "",
        pictureUrl: String = "",
        nickName: String = "",
        age: String = "",
        feeling: String = "",
        height: String = "",
        education: String = "",
        work: String = "",
        income: String = "",
        hometown: String = "",
        currentResidence: String = "",
        description: String = ""
    ) {
        // Runs in viewModelScope, so the save is dropped if the view model is cleared; arguments
        // left unset reach saveUserInfo as empty strings.
        viewModelScope.launch {
            saveUserInfo(
                avatar,
                pictureUrl,
                nickName,
                age,
                feeling,
                height,
                education,
                work,
                income,
                hometown,
                currentResidence,
                description,
                this@EditUserInfoViewModel
            )
        }
    }

    // 更新单张照片
    fun updatePhotoList(oldPhoto: EditImageData?, newPhoto: EditImageData) {
        var newList = userInfoState.value.photoList.toMutableList()
        if (oldPhoto != null) {
            // indexOf matches by equals; if oldPhoto is absent nothing is replaced, yet the state
            // is still rewritten and the save below still runs.
            val index = newList.indexOf(oldPhoto)
            if (index != -1) {
                newList.removeAt(index)
                newList.add(index, newPhoto)
            }
        } else {
            // A new photo goes in before the last entry, or at index 0 when the list is empty:
            // [a,b,c,d,e] becomes [a,b,c,d,new,e], which the cap of 5 trims to [a,b,c,d,new].
            newList.add(if (newList.size - 1 < 0) 0 else newList.size - 1, newPhoto)
            if (newList.size > 5) {
                newList = newList.subList(0, 5)
            }
        }
        _uiState.update {
            it.copy(photoList = newList)
        }
        // Only a replacement is saved at once, with the new photo's URL as pictureUrl; an addition
        // only changes the state.
        if (oldPhoto != null) {
            newPhoto.photo?.let {
                updateUserInfo(pictureUrl = it)
            }
        }
    }
}

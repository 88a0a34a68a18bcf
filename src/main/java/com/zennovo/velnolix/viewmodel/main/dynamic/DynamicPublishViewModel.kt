/*
 * Tracks the media chosen for a new post: selectList holds the picked items, fileUploadList the
 * matching upload entries, and fileShowList what the grid shows. Every change ends in
 * addPlaceholder, which rebuilds fileShowList from fileUploadList, so callers only edit the other
 * two lists.
 */
package com.zennovo.velnolix.viewmodel.main.dynamic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.zennovo.velnolix.common.data.UploadFileData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.dynamic.DynamicPublishState
import app.dynamic.DynamicPublishUiState
import app.remote.ServiceHolder

class DynamicPublishViewModel(val repository: ServiceHolder) : ViewModel(){
    val uiState = MutableStateFlow(
        DynamicPublishState(
            send = false,
            selectList = ArrayList(),
            fileShowList = ArrayList(),
            fileUploadList = ArrayList()
        )
    )
    val state = uiState.map{data->
        DynamicPublishUiState(
            send = data.send,
            selectList = data.selectList,
            fileShowList = data.fileShowList,
            fileUploadList = data.fileUploadList
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, uiState.value.let{value->
        DynamicPublishUiState(
            send = value.send,
            selectList = value.selectList,
            fileShowList = value.fileShowList,
            fileUploadList = value.fileUploadList
        )
    })

    /**
     * With 3 uploads, fileShowList gets those 3 plus an UploadFileData(true, "") placeholder,
     * making 4 items. At 9 or more no placeholder is added, which caps the grid.
     */
    fun addPlaceholder() {
        val previous=uiState.value
        val newList = ArrayList<UploadFileData>()
        newList.addAll(previous.fileUploadList)
        if (previous.fileUploadList.size < 9) {
            newList.add(UploadFileData(true, ""))
        }
        // Writes from the snapshot taken above, so selectList and fileUploadList keep the values
        // they had.
        uiState.update{data->
            data.copy(
                selectList= previous.selectList,
                fileShowList=newList,
                fileUploadList=previous.fileUploadList,
            )
        }
    }

    /**
     * Removes the same index from both lists, so the two must stay aligned. An index out of range
     * in either list throws IndexOutOfBoundsException, and the lists are changed in place before
     * uiState is updated.
     */
    fun removeItem(index: Int) {
        val previous=state.value
        previous.selectList.removeAt(index)
        previous.fileUploadList.removeAt(index)
        uiState.update{data->
            data.copy(
                selectList= previous.selectList,
                fileShowList=previous.fileShowList,
                fileUploadList=previous.fileUploadList,
            )
        }
        addPlaceholder()
    }
    fun updateSelection(items: List<UploadFileData>, existingResults: MutableList<LocalMedia?>){
        val previous=state.value
        uiState.update{data->
            data.copy(
                selectList= existingResults,
                fileShowList=previous.fileShowList,
                fileUploadList=ArrayList(items),
            )
        }
        // Rebuilds fileShowList, so the list copied from state above is replaced.
        addPlaceholder()
    }
}

/*
 * Holds one snapshot of a paged, editable list screen (page index, request and refresh flags,
 * list, selection, data and the last IM message) and turns it into the UI-facing EditUiState.
 */
package app.flow.internal

import com.tencent.imsdk.v2.V2TIMMessage

data class EditState(
    val index: Int,
    val request: Boolean,
    val requestFinish: Boolean,
    val refreshFinish: Boolean,
    val loading: Boolean,
    val refreshing: Boolean,
    val delete: Boolean,
    val loadMore: Boolean,
    val list: List<Any>?,
    val isEdit: Boolean,
    val selected: List<Any>?,
    val data: Any?,
    val lastMessage: V2TIMMessage?,
) {

    /**
     * Fields are passed by position, so EditUiState's constructor must keep the same order and
     * types as this class.
     */
    fun toUiState(): EditUiState {
        return EditUiState(
            this.index,
            this.request,
            this.requestFinish,
            this.refreshFinish,
            this.loading,
            this.refreshing,
            this.delete,
            this.loadMore,
            this.list,
            this.isEdit,
            this.selected,
            this.data,
            this.lastMessage
        )
    }


}

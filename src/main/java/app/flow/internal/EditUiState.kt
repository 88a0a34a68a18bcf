package app.flow.internal

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Field order must match EditState, which builds this class positionally.
 */
data class EditUiState(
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
}

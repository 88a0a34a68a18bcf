/*
 * Carries the same thirteen fields as EditState, exposing delete, loadMore, list, isEdit, selected
 * and data through the UserDetailUiState<Any?> contract.
 */
package app.flow.internal

import com.tencent.imsdk.v2.V2TIMMessage
import uistate.UserDetailUiState

/**
 * Index, the request flags and lastMessage are not part of the interface and are reachable only
 * through this type.
 */
data class EditUiState(
    val index: Int,
    val request: Boolean,
    val requestFinish: Boolean,
    val refreshFinish: Boolean,
    val loading: Boolean,
    val refreshing: Boolean,
    override val delete: Boolean,
    override val loadMore: Boolean,
    override val list: List<Any>?,
    override val isEdit: Boolean,
    override val selected: List<Any>?,
    override val data: Any?,
    val lastMessage: V2TIMMessage?,
) : UserDetailUiState<Any?> {
}

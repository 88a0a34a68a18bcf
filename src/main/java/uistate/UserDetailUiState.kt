package uistate

/**
 * What a list page reads of its view model's state: the page data of type [T] beside the list and
 * its flags. The list view models' state (app.flow.internal.EditUiState) is one.
 */
interface UserDetailUiState<out T> {
    val data: T?
    val list: List<Any>?
    val isEdit: Boolean
    val selected: List<Any>?
    val delete: Boolean
    val loadMore: Boolean
}

package useractions

import com.zennovo.velnolix.data.UserDetailPageData
import com.zennovo.velnolix.data.UserDetailTable
import com.zennovo.velnolix.viewmodel.user.UserDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * The user detail page's tab row: selects the tab of the given index in [viewModel]'s page data;
 * any tab but About (the user's dynamics) loads its list from the first page. [kind] names the
 * call site.
 */
class ViewModelAction(
    private val viewModel: UserDetailViewModel,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val table = UserDetailTable.values().firstOrNull { it.index == index } ?: UserDetailTable.TABLE_ABOUT
        viewModel.uiStateFlow.update {
            it.copy(data = ((it.data as UserDetailPageData?) ?: UserDetailPageData()).copy(selectTable = table))
        }
        if (table != UserDetailTable.TABLE_ABOUT) viewModel.refresh(20, "2")
    }
}

package app.ui.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.main.SavePopupDateJob
import app.nav.AppRoutes
import app.state.UiState
import ui.basic.DialogState
import com.zennovo.velnolix.common.data.CustomizeVideoFrozen
import com.zennovo.velnolix.common.data.SysMessageData
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.data.DynamicPageData
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.data.UserInfoData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileConstraints(
    private val first: Any?,
    private val second: Any?,
    private val data: Any?,
    private val variant: Int,
) : Function1<Any?, Unit> {

    /**
     * This form always builds variant 3 and reorders its arguments: data goes to the third slot.
     */
    constructor(data: UserInfoData?, first: M.e_2, second: M.e_2) : this(first, second, data, 3)

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as M.d_2
                if ((data as MutableState<Boolean>).value) {
                    E.b_2.e(scope.e, (first as M.e_2).g, 23.dp, 4)
                } else {
                    E.b_2.e(scope.e, (second as M.e_2).g, 23.dp, 4)
                }
                E.b_2.f(scope.f, scope.c.f, 15.dp, 4)
            }

            1 -> {
                val clicked = p1 as DynamicPageTable
                // With no page data, the current tab counts as TABLE_WINNOW.
                val pageData = ((second as State<*>).value as UiState<*>).data as DynamicPageData?
                val current = pageData?.selectTable ?: DynamicPageTable.TABLE_WINNOW
                // Tapping the current tab does not scroll.
                if (clicked != current) {
                    (first as CoroutineScope).launch {
                        (data as PagerState).scrollToPage(clicked.ordinal)
                    }
                }
            }

            2 -> {
                val scope = p1 as M.d_2
                scope.run {
                    E.b_2.f(d, (first as M.e_2).f, 12.dp, 4)
                    E.b_2.e(e, (second as M.e_2).g, 8.dp, 4)
                    E.b_2.f(f, (data as M.e_2).d, 12.dp, 4)
                    a(M.r_2("spread"))
                }
            }

            3 -> {
                val scope = p1 as M.d_2
                val aliyunFlag = data as UserInfoData?
                val firstRef = first as M.e_2
                val secondRef = second as M.e_2
                scope.run {
                    // memberStatus 1 anchors to firstRef; any other value or null data anchors to
                    // secondRef.
                    E.b_2.e(e, if (aliyunFlag?.memberStatus == 1) firstRef.e else secondRef.e, 0.dp, 6)
                    E.b_2.e(g, if (aliyunFlag?.memberStatus == 1) firstRef.g else secondRef.g, 0.dp, 6)
                    E.b_2.f(d, if (aliyunFlag?.memberStatus == 1) firstRef.f else secondRef.f, 4.dp, 4)
                    val visibility = if (aliyunFlag?.attestationStatus == 1) M.y_2.b else M.y_2.c
                    // Sets the scope's visibility through its observable delegate
                    val property = M.d_2.j[2]
                    // Read before the write so the call below gets both the previous and the new
                    // value.
                    val old = i.c
                    i.c = visibility
                    i.n(property, old, visibility)
                }
            }

            4 -> {
                val content = second as String
                val viewModel = first as MainViewModel
                // The save runs asynchronously. isLoading is cleared straight away, so
                // dailyPopupCheck will not show again in the meantime.
                viewModel.viewModelScope.launch(block = SavePopupDateJob(viewModel, content))
                viewModel.isLoading.value = false
                (data as DialogState).show(false)
            }

            // The dialog is hidden before the popup opens.
            5 -> {
                (first as DialogState).show(false)
                (second as AppRoutes).openPopup((data as MainViewModel).popupData.value)
            }

            else -> {
                // customizeJson must parse as CustomizeVideoFrozen. A missing toUserId is passed
                // as an empty string.
                val vip = fromJson((first as SysMessageData).customizeJson, CustomizeVideoFrozen::class.java)
                (second as AppRoutes).openUser(vip.toUserId ?: "")
                (data as DialogState).show(false)
            }
        }
    }
}

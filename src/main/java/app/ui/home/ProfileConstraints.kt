/*
 * Bundles several unrelated UI callbacks into one function object; the variant decides how the
 * three untyped captured values are cast and what the argument must be. Variants 0, 2 and 3 place
 * an element in a ConstrainScope relative to captured references, 1 scrolls a pager to a clicked
 * tab, and 4, 5 and the default close a dialog while saving, opening a page or opening a chat. A
 * capture or argument of the wrong type for the variant throws ClassCastException.
 */
package app.ui.home

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.main.TeenagerDialogTimeSaveTask
import app.nav.AppRoutes
import app.flow.internal.EditUiState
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
     * Takes data first but stores it in the third slot, and fixes the variant at 3.
     */
    constructor(data: UserInfoData?, first: ConstrainedLayoutReference, second: ConstrainedLayoutReference) : this(first, second, data, 3)

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val scope = p1 as ConstrainScope
                // The captured boolean picks the anchor: true puts the top 23 dp under first,
                // false 23 dp under second.
                if ((data as MutableState<Boolean>).value) {
                    scope.top.linkTo((first as ConstrainedLayoutReference).bottom, 23.dp)
                } else {
                    scope.top.linkTo((second as ConstrainedLayoutReference).bottom, 23.dp)
                }
                scope.end.linkTo(scope.parent.end, 15.dp)
            }

            1 -> {
                val clicked = p1 as DynamicPageTable
                val pageData = ((second as State<*>).value as EditUiState).data as DynamicPageData?
                val current = pageData?.selectTable ?: DynamicPageTable.TABLE_WINNOW
                if (clicked != current) {
                    (first as CoroutineScope).launch {
                        (data as PagerState).scrollToPage(clicked.ordinal)
                    }
                }
            }

            2 -> {
                val scope = p1 as ConstrainScope
                scope.run {
                    start.linkTo((first as ConstrainedLayoutReference).end, 12.dp)
                    top.linkTo((second as ConstrainedLayoutReference).bottom, 8.dp)
                    end.linkTo((data as ConstrainedLayoutReference).start, 12.dp)
                    // The width fills the gap between first's end and data's start, less the 12 dp
                    // margin on each side.
                    width = Dimension.fillToConstraints
                }
            }

            3 -> {
                val scope = p1 as ConstrainScope
                val aliyunFlag = data as UserInfoData?
                val firstRef = first as ConstrainedLayoutReference
                val secondRef = second as ConstrainedLayoutReference
                scope.run {
                    // A memberStatus of 1 aligns the element with firstRef, and any other value or
                    // null user data aligns it with secondRef; null data also makes it Gone,
                    // because only an attestationStatus of 1 shows it.
                    top.linkTo(if (aliyunFlag?.memberStatus == 1) firstRef.top else secondRef.top)
                    bottom.linkTo(if (aliyunFlag?.memberStatus == 1) firstRef.bottom else secondRef.bottom)
                    start.linkTo(if (aliyunFlag?.memberStatus == 1) firstRef.end else secondRef.end, 4.dp)
                    this.visibility = if (aliyunFlag?.attestationStatus == 1) Visibility.Visible else Visibility.Gone
                }
            }

            4 -> {
                val content = second as String
                val viewModel = first as MainViewModel
                // The save runs asynchronously in the view model's scope, while the loading flag
                // and the dialog change at once without waiting for it.
                viewModel.viewModelScope.launch { TeenagerDialogTimeSaveTask(viewModel, content) }
                viewModel.isLoading.value = false
                (data as DialogState).visible = false
            }

            // The dialog is hidden before the notice's link opens in the web page (userName holds
            // the urgent notice's url).
            5 -> {
                (first as DialogState).visible = false
                (second as AppRoutes).hotRoute((data as MainViewModel).userName.value)
            }

            else -> {
                // A null toUserId becomes an empty string, and unlike variant 5, navigation
                // happens before the dialog is hidden.
                val vip = (first as SysMessageData).customizeJson.fromJson(CustomizeVideoFrozen::class.java)
                // webRoute opens the chat with that user.
                (second as AppRoutes).webRoute(vip.toUserId ?: "")
                (data as DialogState).visible = false
            }
        }
    }
}

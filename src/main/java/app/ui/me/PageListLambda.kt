/*
 * Wraps calls to several composables in small classes. Each instance stores its arguments at
 * construction, and its composable invoke operator passes them in order to one target. This lets
 * the call be handed around as a value and run later inside composition. Some stored lists arrive
 * untyped and are cast to their element type only at call time.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import app.nav.AppUiState
import app.ui.home.renderDynamicTitle
import app.dialog.VipBuyDialog
import ui.basic.AdaptiveAsyncImage
import ui.basic.WheelPicker
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import app.ui.home.ProfileConstraints
import androidx.compose.ui.Modifier
import com.zennovo.velnolix.data.TaskItem
import androidx.compose.runtime.Composer

/**
 * Generic casts here check only the container type. A list holding the wrong element type passes
 * the cast and fails later, when an element is read.
 */
@Suppress("UNCHECKED_CAST")
class TaskSectionLambda(
    private val state: AppUiState,
    private val viewModel: Int,
    private val callback: String,
    private val second: List<*>,
    private val event: (Any?) -> Unit,
    private val first: Int,
) {
    /**
     * Only the captured values are passed on.
     */
    @Composable
    operator fun invoke() {
        // The argument order must match TaskSection's parameter order. The cast on second is
        // unchecked, as noted on the class.
        TaskSection(
            state,
            viewModel,
            callback,
            second as List<TaskItem>,
            event,
        )
    }
}

class AdaptiveAsyncImageLambda(
    private val page: String,
    private val countState: Int?,
    private val second: Modifier,
    private val callback: Modifier,
    private val first: Int,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        // A null countState is forwarded unchanged, and the target decides how to handle it.
        AdaptiveAsyncImage(
            page,
            countState,
            second,
            callback,
        )
    }
}

class WheelPickerLambda(
    private val items: String,
    private val selectedIndex: List<*>,
    private val pageCount: Int,
    private val event: (Any?) -> Unit,
    private val modifier: Modifier,
    private val first: Int,
) {
    @Composable
    operator fun invoke() {
        // The cast to List<Int> is unchecked here too. A list of another element type fails only
        // when WheelPicker reads an index.
        WheelPicker(
            items,
            selectedIndex as List<Int>,
            pageCount,
            event,
            modifier,
        )
    }
}

class VipBuyDialogLambda(
    private val activity: String,
    private val dismiss: Function0<Unit>,
    private val userName: Function1<Any?, Unit>,
    private val vipViewModel: VipViewModel,
    private val first: Int,
    private val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        // This passes the dismiss callback and a one-argument callback. How each is triggered
        // depends on VipBuyDialog.
        VipBuyDialog(
            activity,
            dismiss,
            userName,
            vipViewModel,
        )
    }
}

class PageListLambda(
    private val position: Int,
    private val table: DynamicPageTable,
    private val refreshHomeFeed: ArrayList<*>,
    private val second: ProfileConstraints,
    private val typeCode: Function0<Unit>,
    private val first: Int,
) {
    @Composable
    operator fun invoke() {
        // The ArrayList class itself is checked at runtime, so a plain List throws here. The
        // String element type is not checked.
        renderDynamicTitle(
            position,
            table,
            refreshHomeFeed as ArrayList<String>,
            second,
            typeCode,
        )
    }
}

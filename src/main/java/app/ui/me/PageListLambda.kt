package app.ui.me

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.nav.AppUiState
import app.ui.home.renderDynamicTitle
import app.dialog.VipBuyDialog
import ui.basic.AdaptiveAsyncImage
import ui.basic.WheelPicker
import com.zennovo.velnolix.data.DynamicPageTable
import com.zennovo.velnolix.viewmodel.vip.VipViewModel
import app.ui.home.ProfileConstraints
import androidx.compose.ui.Modifier

/**
 * Holds the arguments for one TaskSection call so the same call can run again when its scope
 * restarts.
 */
class TaskSectionLambda(
    private val state: AppUiState,
    private val viewModel: Int,
    private val callback: String,
    private val second: List<*>,
    private val event: (Any?) -> Unit,
    private val first: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The Int argument is never read. Only the captured values are passed on.
     */
    override fun invoke(composer: Composer, index: Int) {
        // The "or 1" sets bit 0 of the stored flags, which forces the call to run instead of
        // skipping. For example, 0b0110 becomes 0b0111.
        TaskSection(
            state,
            viewModel,
            callback,
            second,
            event,
            composer,
            updateChangedFlags(first or 1),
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The last value, mode, is passed through unchanged. Only the flags before it get bit 0
        // set.
        AdaptiveAsyncImage(
            page,
            countState,
            second,
            callback,
            composer,
            updateChangedFlags(first or 1),
            mode,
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Arguments keep the constructor's order. Swapping fields of the same type, such as two
        // Modifiers, would still compile.
        WheelPicker(
            items,
            selectedIndex,
            pageCount,
            event,
            modifier,
            composer,
            updateChangedFlags(first or 1),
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // The value after the flags, defaults, is passed as-is and does not go through
        // updateChangedFlags.
        VipBuyDialog(
            activity,
            dismiss,
            userName,
            vipViewModel,
            composer,
            updateChangedFlags(first or 1),
            defaults,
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
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        renderDynamicTitle(
            position,
            table,
            refreshHomeFeed,
            second,
            typeCode,
            composer,
            updateChangedFlags(first or 1),
        )
    }
}

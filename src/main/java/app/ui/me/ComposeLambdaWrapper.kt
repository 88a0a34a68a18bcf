/*
 * Packs the arguments of one of several composable calls into a single object that can be called
 * as a (Composer, Int) function. One class therefore serves as the content lambda for scaffold
 * layout, screens, a dialog and animation containers. Each constructor fixes kind and spreads its
 * arguments over the six Any? slots plus changedBits. Later, invoke switches on kind, casts the
 * slots back by position and makes the call with the composer it receives. Slot order differs per
 * constructor, so a constructor and its invoke branch must always be changed together.
 */
package app.ui.me

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.viewmodel.login.LoginViewModel
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.tencent.imsdk.v2.V2TIMMessage
import app.chat.ui.ChatUI
import app.chat.ui.ReportUi
import app.contract.ClickGuard
import ui.dialog.edit.ProvinceSelectionDialog
import app.ui.common.ItemContent
import kotlin.jvm.internal.Lambda

/**
 * Shared (Composer, Int) lambda; [kind] selects which composable it invokes
 * with the captured arguments.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaWrapper : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Chooses the branch in invoke. The dedicated constructors set 1, 2, 3, 6, 7 or 8, and other
     * values come only through the general constructor. Value 8, and any value not matched by 0 to
     * 7, runs the else branch.
     */
    val kind: Int
    /**
     * For kinds that forward flags, this is the changed mask passed to the callee. Kind 2 stores
     * the fab position here and kind 3 stores the top bar height in pixels, so its meaning depends
     * on kind.
     */
    val changedBits: Int
    /**
     * The six Any? slots have no fixed meaning: each constructor decides which argument goes
     * where, and the matching invoke branch casts them back by position. A wrong pairing fails
     * only when invoked, with a ClassCastException.
     */
    val content: Any?
    val title: Any?
    val items: Any?
    val extra: Any?
    val config: Any?
    val slot: Any?

    constructor(
        fabPosition: Int,
        topBar: Function2<*, *, *>,
        content: ComposableLambda,
        snackbar: Function2<*, *, *>,
        fab: Function2<*, *, *>,
        contentInsets: G.D_2,
        bottomBar: Function2<*, *, *>
    ) : super(2) {
        // Kind 2: changedBits holds the fab position rather than flags, and invoke hands it to the
        // call as its first argument.
        this.kind = 2
        this.changedBits = fabPosition
        this.content = topBar
        this.title = content
        this.items = snackbar
        this.extra = fab
        this.config = contentInsets
        this.slot = bottomBar
    }

    /**
     * Kind 3: topBarHeight is stored in changedBits, and invoke only checks the two placeable
     * lists for emptiness.
     */
    constructor(
        insets: WindowInsets,
        scope: SubcomposeMeasureScope,
        topBarPlaceables: ArrayList<*>,
        topBarHeight: Int,
        bottomBarPlaceables: ArrayList<*>,
        bottomBarHeight: Int?,
        content: ComposableLambda
    ) : super(2) {
        this.kind = 3
        this.content = insets
        this.title = scope
        this.items = topBarPlaceables
        this.changedBits = topBarHeight
        this.extra = bottomBarPlaceables
        this.config = bottomBarHeight
        this.slot = content
    }

    /**
     * Takes kind directly and is the only way to build kinds 0, 4 and 5; the caller must fill the
     * slots in the order the chosen branch reads them.
     */
    constructor(
        content: Any?,
        title: Any?,
        items: Any?,
        config: Function0<*>,
        extra: Any?,
        slot: Any?,
        changedBits: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.content = content
        this.title = title
        this.items = items
        this.config = config
        this.extra = extra
        this.slot = slot
        this.changedBits = changedBits
    }

    /**
     * Kind 1 for MyPointsScreen: title goes in title, subtitle in items and onAction in content,
     * matching the casts in branch 1.
     */
    constructor(
        title: String,
        subtitle: String,
        navigation: app.nav.D_2,
        onBack: Function0<*>,
        onAction: Function1<*, *>,
        viewModel: MyPointsViewModel,
        changedBits: Int
    ) : super(2) {
        this.kind = 1
        this.title = title
        this.items = subtitle
        this.config = navigation
        this.extra = onBack
        this.content = onAction
        this.slot = viewModel
        this.changedBits = changedBits
    }

    /**
     * Kind 6 for ProvinceSelectionDialog: the list is kept in extra and onDismiss in config.
     */
    constructor(
        first: String,
        second: String,
        third: String,
        list: List<*>,
        onDismiss: Function0<*>,
        itemContent: ItemContent,
        changedBits: Int
    ) : super(2) {
        this.kind = 6
        this.content = first
        this.title = second
        this.items = third
        this.extra = list
        this.config = onDismiss
        this.slot = itemContent
        this.changedBits = changedBits
    }

    /**
     * Kind 8 has no branch of its own in invoke and is served by the else branch.
     */
    constructor(
        transition: y.q0_2,
        visible: Function1<*, *>,
        modifier: Modifier,
        enter: x.e0_2,
        exit: x.f0_2,
        content: ComposableLambda,
        changedBits: Int
    ) : super(2) {
        this.kind = 8
        this.title = transition
        this.content = visible
        this.items = modifier
        this.extra = enter
        this.config = exit
        this.slot = content
        this.changedBits = changedBits
    }

    /**
     * Kind 7: transition is kept in items and contentKey in title, in the order branch 7 reads
     * them.
     */
    constructor(
        transition: y.q0_2,
        modifier: Modifier,
        transitionSpec: Function1<*, *>,
        contentAlignment: Alignment,
        contentKey: Function1<*, *>,
        content: ComposableLambda,
        changedBits: Int
    ) : super(2) {
        this.kind = 7
        this.items = transition
        this.extra = modifier
        this.content = transitionSpec
        this.config = contentAlignment
        this.title = contentKey
        this.slot = content
        this.changedBits = changedBits
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // ORing 1 into the stored flags before updateChangedFlags means the callee always
                // receives bit 0 set; for example, a stored 6 is passed as 7.
                val updatedFlags = updateChangedFlags(changedBits or 1)
                ClickGuard(
                    content as (Any?) -> Unit,
                    title as (Any?) -> Unit,
                    items as (Any?) -> Unit,
                    config as app.nav.D_2,
                    extra as (Any?) -> Unit,
                    slot as LoginViewModel,
                    composer,
                    updatedFlags
                )
            }
            1 -> {
                val updatedFlags = updateChangedFlags(changedBits or 1)
                MyPointsScreen(
                    title as String,
                    items as String,
                    config as app.nav.D_2,
                    extra as () -> Unit,
                    content as (Any?) -> Unit,
                    slot as MyPointsViewModel,
                    composer,
                    updatedFlags
                )
            }
            2 -> {
                // When the low two bits of changed equal 2 and the composer reports it can skip,
                // the body is skipped with skipToGroupEnd, so the wrapped call is not re-run.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace events are emitted only while a trace is in progress, and each
                    // traceEventStart is closed by traceEventEnd after the call.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1979205334,
                            changed,
                            -1,
                            "androidx.compose.material3.Scaffold.<anonymous> (Scaffold.kt:107)"
                        )
                    }
                    // Passes 0 as the changed mask instead of forwarding any bits from changed.
                    G.k0.d(
                        changedBits,
                        content as Function2<*, *, *>,
                        title as ComposableLambda,
                        items as Function2<*, *, *>,
                        extra as Function2<*, *, *>,
                        config as G.D_2,
                        slot as Function2<*, *, *>,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1655277373,
                            changed,
                            -1,
                            "androidx.compose.material3.ScaffoldLayoutWithMeasureFix.<anonymous>.<anonymous>.<anonymous> (Scaffold.kt:285)"
                        )
                    }
                    val windowInsets = content as WindowInsets
                    val scope = title as SubcomposeMeasureScope
                    // Converts the window insets to padding using the measure scope's density.
                    // These values are the fallback for top and bottom and the only source for
                    // start and end.
                    val insetPadding = windowInsets.asPaddingValues(scope)

                    // Top bar height replaces the inset only when a top bar was measured
                    val topPadding = if ((items as List<*>).isEmpty()) {
                        insetPadding.calculateTopPadding()
                    } else {
                        // The stored pixel height replaces the inset top; for example, 168 px at
                        // density 3 gives 56 dp of top padding.
                        with(scope) { changedBits.toDp() }
                    }

                    // The bottom bar height counts only if bottom bar placeables exist and the
                    // height is non-null. With an empty list or a null height, the inset's bottom
                    // padding is used instead.
                    val bottomBarHeight = config as Int?
                    val bottomPadding = if (!(extra as List<*>).isEmpty() && bottomBarHeight != null) {
                        with(scope) { bottomBarHeight.toDp() }
                    } else {
                        insetPadding.calculateBottomPadding()
                    }

                    // Start and end are resolved with the scope's layout direction, so in
                    // right-to-left layouts the insets' left and right sides swap.
                    val finalPadding = PaddingValues(
                        insetPadding.calculateStartPadding(scope.layoutDirection),
                        topPadding,
                        insetPadding.calculateEndPadding(scope.layoutDirection),
                        bottomPadding
                    )

                    (slot as Function3<Any?, Any?, Any?, Any?>).invoke(finalPadding, composer, 0)

                    // Closes the trace section opened above, only when tracing is active.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kind 4 is built only through the general constructor: content must be login data,
            // title and items messages, and slot a composable lambda.
            4 -> {
                val updatedFlags = updateChangedFlags(changedBits or 1)
                ChatUI(
                    content as IMLoginData,
                    title as V2TIMMessage,
                    items as V2TIMMessage,
                    config as () -> Unit,
                    extra as () -> Unit,
                    slot as ComposableLambda,
                    composer,
                    updatedFlags
                )
            }
            // Kind 5 also comes only from the general constructor; extra must be the grid state
            // and slot the publish view model.
            5 -> {
                val updatedFlags = updateChangedFlags(changedBits or 1)
                ReportUi(
                    content as String,
                    title as String,
                    items as String,
                    config as app.nav.D_2,
                    extra as LazyGridState,
                    slot as DynamicPublishViewModel,
                    composer,
                    updatedFlags
                )
            }
            // The dialog reads its list from extra and its dismiss callback from config, as the
            // kind 6 constructor stored them.
            6 -> {
                val updatedFlags = updateChangedFlags(changedBits or 1)
                ProvinceSelectionDialog(
                    content as String,
                    title as String,
                    items as String,
                    extra as List<*>,
                    config as () -> Unit,
                    slot as ItemContent,
                    composer,
                    updatedFlags
                )
            }
            // Branch 7 reads the slots in the order the kind 7 constructor filled them.
            7 -> {
                val updatedFlags = updateChangedFlags(changedBits or 1)
                x.f_2.a(
                    items as y.q0_2,
                    extra as Modifier,
                    content as Function1<*, *>,
                    config as Alignment,
                    title as Function1<*, *>,
                    slot as ComposableLambda,
                    composer,
                    updatedFlags
                )
            }
            else -> {
                // Kind 8 and any unmatched kind land here, so the slots must hold the kind 8
                // constructor's arguments or a cast fails.
                val updatedFlags = updateChangedFlags(changedBits or 1)
                androidx.compose.animation.a_2.d(
                    title as y.q0_2,
                    content as Function1<*, *>,
                    items as Modifier,
                    extra as x.e0_2,
                    config as x.f0_2,
                    slot as ComposableLambda,
                    composer,
                    updatedFlags
                )
            }
        }
    }
}

package app.ui.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer

/**
 * Dispatches on kind to one composable body. p1 is the receiver scope, or a no-argument function
 * in the fallback branch. An argument of the wrong type fails at its cast.
 */
class ComposableLambda2(private val kind: Int) {
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                // Trace markers are written only while tracing is on. The key and label
                // identify this body in traces, so each kind keeps its own.
                if (isTraceInProgress()) {
                    traceEventStart(-1547344255, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$FeedBackUIKt.lambda-1.<anonymous> (FeedBackUI.kt:81)")
                }
                // The title text is read from a string resource.
                FeedBackBarAction(stringResource(2131755444))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                val scope = p1 as LazyItemScope
                if (isTraceInProgress()) {
                    traceEventStart(746757719, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-1.<anonymous> (MemberWalletDetailUI.kt:130)")
                }
                // Kinds 1 and 2 render the same loading state and differ only in their trace
                // key.
                LoadStateUI(true, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                val scope = p1 as LazyItemScope
                if (isTraceInProgress()) {
                    traceEventStart(795161280, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-2.<anonymous> (MemberWalletDetailUI.kt:137)")
                }
                LoadStateUI(true, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                val scope = p1 as LazyItemScope
                if (isTraceInProgress()) {
                    traceEventStart(-712325731, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-3.<anonymous> (MemberWalletDetailUI.kt:160)")
                }
                // Unlike kinds 1 and 2, kind 3 passes false with a single-space string instead
                // of null.
                LoadStateUI(false, " ")
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(304329581, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MinorProtectionUIKt.lambda-1.<anonymous> (MinorProtectionUI.kt:110)")
                }
                // Kinds 4 to 9 and the fallback draw nothing; only the trace markers run.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(397395189, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyMessageSettingUIKt.lambda-1.<anonymous> (MyMessageSettingUI.kt:113)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(-1822788742, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyPointsBindAccountUIKt.lambda-1.<anonymous> (MyPointsBindAccountUI.kt:92)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(-784009789, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyPointsUIKt.lambda-1.<anonymous> (MyPointsUI.kt:105)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(-752856995, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyVideoSettingUIKt.lambda-1.<anonymous> (MyVideoSettingUI.kt:108)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            9 -> {
                val scope = p1 as RowScope
                if (isTraceInProgress()) {
                    traceEventStart(437914625, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$TaskUIKt.lambda-1.<anonymous> (TaskUI.kt:144)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // Every kind outside 0 to 9, including 10 used by DeleteProductItemLambda, lands
                // here and requires a Function0 in p1.
                val action = p1 as Function0<*>
                if (isTraceInProgress()) {
                    traceEventStart(-1445763663, 0, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$UpdatePhoneUIKt.lambda-1.<anonymous> (UpdatePhoneUI.kt:281)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * The composable lambdas built on these instances; the ComposableSingletons holders in Java
     * (DoorComposables, PermissionComposables, PointsComposables, ProfileComposables,
     * HomeComposables) wrap the first seven.
     */
    companion object {
        @JvmField val feedBackAppBarLambda: @Composable RowScope.() -> Unit = { ComposableLambda2(0)(this) }
        @JvmField val walletItemLambda: @Composable LazyItemScope.() -> Unit = { ComposableLambda2(1)(this) }
        @JvmField val walletItemLambda2: @Composable LazyItemScope.() -> Unit = { ComposableLambda2(2)(this) }
        @JvmField val walletSpacerLambda: @Composable LazyItemScope.() -> Unit = { ComposableLambda2(3)(this) }
        @JvmField val protectionAppBarLambda: @Composable RowScope.() -> Unit = { ComposableLambda2(4)(this) }
        @JvmField val messageAppBarLambda: @Composable RowScope.() -> Unit = { ComposableLambda2(5)(this) }
        @JvmField val pointsBindAppBarLambda: @Composable RowScope.() -> Unit = { ComposableLambda2(6)(this) }
        val DeactivationWebStateString2: @Composable RowScope.() -> Unit = { ComposableLambda2(7)(this) }
        val MyDeactivationScrollRightFunction: @Composable RowScope.() -> Unit = { ComposableLambda2(8)(this) }
        val MyDeactivationItemDividerLambda: @Composable RowScope.() -> Unit = { ComposableLambda2(9)(this) }
        val DeleteProductItemLambda: @Composable (() -> Unit) -> Unit = { ComposableLambda2(10)(it) }
    }
}

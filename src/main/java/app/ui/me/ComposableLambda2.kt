/*
 * Picks one of eleven composable lambda bodies by an integer kind fixed at construction, so one
 * class serves many three-argument composable lambdas. Each lambda receives a scope, a composer
 * and the changed bits. On each call the body casts its untyped arguments. It then uses the
 * changed bits and the composer's skipping flag to decide whether to run its group or skip it, and
 * wraps any work in optional trace events. The companion holds one shared instance per used kind,
 * and the @JvmField properties re-expose some of those same instances to Java callers.
 */
package app.ui.me

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource
import app.ui.compose.call

/**
 * The only field is kind, so a shared companion instance can be invoked from any number of
 * compositions. Any kind outside 0 to 9 falls to the else branch, which expects a Function0
 * instead of a scope as its first argument.
 */
class ComposableLambda2(private val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * The arguments are untyped, so a caller that passes the wrong scope type, something other
     * than a Composer, or a third argument that is not a Number fails at the casts. Whichever
     * branch runs, the result is Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                // The changed value arrives boxed as Any?, so it is read through Number and not
                // cast straight to Int.
                val changed = (p3 as Number).toInt()
                // The body is skipped only when changed masked with 0x51 equals exactly 0x10 and
                // the composer is skipping. For example, changed 0x12 masks to 0x10, so a skipping
                // composer jumps to the group end. Changed 0x11 masks to 0x11, so the body always
                // runs.
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    // Start and end are each guarded by the same isTraceInProgress check, so trace
                    // events are recorded only while a trace is active and stay paired around the
                    // body.
                    if (isTraceInProgress()) {
                        traceEventStart(-1547344255, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$FeedBackUIKt.lambda-1.<anonymous> (FeedBackUI.kt:81)")
                    }
                    // The title text is read from a string resource.
                    composer.call {
                        FeedBackBarAction(stringResource(2131755444))
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the group still has to be closed so that the
                    // composer stays aligned with the content it recorded before.
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 1 and 2 render the same LoadStateUI(true, null) content inside a lazy list
            // item and differ only in their trace key and label.
            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(746757719, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-1.<anonymous> (MemberWalletDetailUI.kt:130)")
                    }
                    composer.call {
                        LoadStateUI(true, null)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(795161280, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-2.<anonymous> (MemberWalletDetailUI.kt:137)")
                    }
                    composer.call {
                        LoadStateUI(true, null)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 3 is the only lazy-item body that passes false and a single-space string to
            // LoadStateUI.
            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-712325731, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MemberWalletDetailUIKt.lambda-3.<anonymous> (MemberWalletDetailUI.kt:160)")
                    }
                    composer.call {
                        LoadStateUI(false, " ")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kinds 4 through 9 take a RowScope but emit no content between the trace calls, so
            // running them only records trace events when tracing is on.
            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(304329581, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MinorProtectionUIKt.lambda-1.<anonymous> (MinorProtectionUI.kt:110)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(397395189, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyMessageSettingUIKt.lambda-1.<anonymous> (MyMessageSettingUI.kt:113)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1822788742, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyPointsBindAccountUIKt.lambda-1.<anonymous> (MyPointsBindAccountUI.kt:92)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-784009789, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyPointsUIKt.lambda-1.<anonymous> (MyPointsUI.kt:105)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-752856995, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$MyVideoSettingUIKt.lambda-1.<anonymous> (MyVideoSettingUI.kt:108)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(437914625, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$TaskUIKt.lambda-1.<anonymous> (TaskUI.kt:144)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Only this branch casts the first argument to Function0, so a RowScope or
                // LazyItemScope passed here throws.
                val action = p1 as Function0<*>
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) != 0x10 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1445763663, changed, -1, "com.zennovo.velnolix.ui.me.ComposableSingletons\$UpdatePhoneUIKt.lambda-1.<anonymous> (UpdatePhoneUI.kt:281)")
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

    /**
     * The lambdas as the screens use them: the ComposableSingletons holders in Java
     * (DoorComposables, PermissionComposables, PointsComposables, ProfileComposables,
     * HomeComposables) wrap the @JvmField ones with composableLambdaInstance, and the Kotlin
     * screens call them with their composer.
     */
    companion object {
        val DeactivationWebStateString2 = ComposableLambda2(7)
        /**
         * Kind 10 has no branch of its own, so this instance runs the else branch and needs a
         * Function0 as its first argument.
         */
        val DeleteProductItemLambda = ComposableLambda2(10)
        val MessageSettingAuthorBindFunc2 = ComposableLambda2(5)
        val MinorProtectionAppBarLambda = ComposableLambda2(4)
        val my_deactivation_tag_value = ComposableLambda2(3)
        val FeedBackAppBarLambda = ComposableLambda2(0)
        val MyDeactivationScrollRightFunction = ComposableLambda2(8)
        val MyDeactivationItemDividerLambda = ComposableLambda2(9)
        val MyPointsBindAccountDescFunction2 = ComposableLambda2(6)
        val DeactivationCrashWarningString = ComposableLambda2(2)
        val DeactivationCrashWarningString2 = ComposableLambda2(1)

        @JvmField val feedBackAppBarLambda = FeedBackAppBarLambda
        /**
         * walletItemLambda holds the kind 1 instance and walletItemLambda2 the kind 2 instance, so
         * the trailing 2 does not line up between each alias and the value it reads.
         */
        @JvmField val walletItemLambda = DeactivationCrashWarningString2
        @JvmField val walletItemLambda2 = DeactivationCrashWarningString
        @JvmField val walletSpacerLambda = my_deactivation_tag_value
        @JvmField val protectionAppBarLambda = MinorProtectionAppBarLambda
        @JvmField val messageAppBarLambda = MessageSettingAuthorBindFunc2
        @JvmField val pointsBindAppBarLambda = MyPointsBindAccountDescFunction2
    }
}

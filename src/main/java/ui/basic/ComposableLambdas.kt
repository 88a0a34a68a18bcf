/*
 * Packs eleven composable content lambdas into one class. Each shared companion instance carries a
 * variant number, and invoke switches on it to cast its three untyped arguments to a scope or
 * state, the Composer, and the changed-flags Int. Every branch first uses those flags and
 * composer.skipping to decide whether to skip its whole group. Otherwise it wraps its body in a
 * trace start/end pair that fires only while tracing is active. Variants 6 and 9 compose
 * RefreshingUI for the given state; the others compose nothing between their trace markers.
 */
package ui.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// One class for several composable singleton lambdas; [variant] picks the body.
class ComposableLambdas(arity: Int, val variant: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?) -> Any? {
    /**
     * Returns Unit in every case. If the first argument has the wrong type for the chosen variant,
     * or the third is not a Number, the cast throws ClassCastException before anything is
     * composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Variants 0–3 expect a RowScope first, 4, 5 and 10 expect a ColumnScope, and 6–9 expect a
        // RefreshState. The scope values are cast but not used otherwise.
        when (this.variant) {
            10 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when the flags masked by 0x51 equal exactly 16 and the composer is
                // skipping. For example, changed = 16 masks to 16 and may skip, while changed = 17
                // masks to 17 and always runs the branch. The branch also always runs when
                // composer.skipping is false.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Start and end check the same condition, so each traceEventStart gets its
                    // matching traceEventEnd. The key and info string label this group in the
                    // trace, and -1 is passed for the second flags word.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            666743085, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$TopSheetMenuKt.lambda-1.<anonymous> (TopSheetMenu.kt:24)"
                        )
                    }
                    // Nothing is composed between the two markers for this variant.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                // Same steps as variant 6: it re-derives the state's change bits, then composes
                // RefreshingUI.
                val refreshState = p1 as RefreshState
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the caller left the state's three flag bits (mask 0xe) at zero, the
                // composer is asked whether refreshState differs from the last composition. The
                // answer is stored as 4 if it changed or 2 if it is the same.
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(refreshState)) 4 else 2)
                }
                // Tracing mask 0x5b: changed = 16 with an unchanged state becomes 18, masks to 18
                // and may skip. With a changed state it becomes 20, masks to 16 and recomposes.
                // changed = 0 becomes 2 or 4, which masks to 2 or 0, so it never skips.
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1652243215, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$PullRefreshLayoutKt.lambda-8.<anonymous> (PullRefreshLayout.kt:445)"
                        )
                    }
                    // RefreshingUI is wrapped in a composable lambda and called directly with this
                    // composer and 0 as its own changed flags. The 0 gives the inner call no
                    // stability hints from this caller.
                    val body: @Composable () -> Unit = { RefreshingUI(refreshState) }
                    @Suppress("UNCHECKED_CAST")
                    (body as (Composer, Int) -> Unit)(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Variants 8, 7, 5, 4, 3, 2, 1 and 0 share one skeleton: a skip check with mask 0x51,
            // then an empty traced section. They differ only in argument type, trace key and info
            // string.
            8 -> {
                val refreshState = p1 as RefreshState
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2020533816, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$PullRefreshLayoutKt.lambda-6.<anonymous> (PullRefreshLayout.kt:319)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            7 -> {
                val refreshState = p1 as RefreshState
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1075177437, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$PullRefreshLayoutKt.lambda-4.<anonymous> (PullRefreshLayout.kt:197)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Variant 6 follows variant 9 step for step, with a different trace key and info
            // string.
            6 -> {
                val refreshState = p1 as RefreshState
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 0xe) == 0) {
                    changed = changed or (if (composer.changed(refreshState)) 4 else 2)
                }
                if ((changed and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1029557315, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$PullRefreshLayoutKt.lambda-1.<anonymous> (PullRefreshLayout.kt:67)"
                        )
                    }
                    // Composes RefreshingUI for the same state the flags were checked against.
                    // When the group is skipped above, its earlier output stays in place.
                    val body: @Composable () -> Unit = { RefreshingUI(refreshState) }
                    @Suppress("UNCHECKED_CAST")
                    (body as (Composer, Int) -> Unit)(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1710284571, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$CustomDialogKt.lambda-1.<anonymous> (CustomDialog.kt:19)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1379307070, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$BottomSheetMenuKt.lambda-1.<anonymous> (BottomSheetMenu.kt:22)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            // Variants 3 down to 0 take a RowScope receiver. Their trace info strings name four
            // different call sites.
            3 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -750818458, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$AppTopBarKt.lambda-6.<anonymous> (AppTopBar.kt:328)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            19063067, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$AppTopBarKt.lambda-5.<anonymous> (AppTopBar.kt:228)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            366998366, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$AppTopBarKt.lambda-3.<anonymous> (AppTopBar.kt:108)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            0 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1490835896, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$AppTopBarKt.lambda-2.<anonymous> (AppTopBar.kt:74)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Any variant outside 0–10 lands here and behaves exactly like variant 10, with
                // the same ColumnScope cast, trace key and info string.
                val scope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            666743085, changed, -1,
                            "com.example.app.ui.basic.ComposableSingletons\$TopSheetMenuKt.lambda-1.<anonymous> (TopSheetMenu.kt:24)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        }
        // Unit is returned as Any? so the class fits the generic three-argument function type.
        return Unit
    }

    /**
     * Each field is one shared instance built with arity 3, matching invoke's three parameters.
     * The second argument is the variant that selects the branch.
     */
    companion object {
        @JvmField
        val appTopBarLambda1: ComposableLambdas = ComposableLambdas(3, 0)

        @JvmField
        val appTopBarLambda2: ComposableLambdas = ComposableLambdas(3, 1)

        @JvmField
        val appTopBarLambda3: ComposableLambdas = ComposableLambdas(3, 2)

        @JvmField
        val appTopBarLambda4: ComposableLambdas = ComposableLambdas(3, 3)

        @JvmField
        val bottomSheetMenuLambda: ComposableLambdas = ComposableLambdas(3, 4)

        @JvmField
        val customDialogLambda: ComposableLambdas = ComposableLambdas(3, 5)

        /**
         * Variants 6 and 9 are the only ones that compose RefreshingUI.
         */
        @JvmField
        val pullRefreshLambda1: ComposableLambdas = ComposableLambdas(3, 6)

        @JvmField
        val pullRefreshLambda2: ComposableLambdas = ComposableLambdas(3, 7)

        @JvmField
        val pullRefreshLambda3: ComposableLambdas = ComposableLambdas(3, 8)

        @JvmField
        val pullRefreshLambda4: ComposableLambdas = ComposableLambdas(3, 9)

        /**
         * Variant 10 is also what any unknown variant falls back to.
         */
        @JvmField
        val topSheetMenuLambda: ComposableLambdas = ComposableLambdas(3, 10)
    }
}

/*
 * Serves as the item content lambda for lazy lists and grids. invoke casts the scope, Composer and
 * changed flags, skips the group when the flags and composer allow it, and otherwise calls content
 * inside a trace section. Each variant differs only in which three-bit field of changedBits it
 * moves into bits 1–3 and hands to content as its flags, and in the trace key and info it records.
 * Variants 0–3 expect a LazyItemScope; 4, 5 and any other value expect a LazyGridItemScope.
 */
package ui.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

// Lazy list/grid item that renders [content]; [variant] picks which slot of [changedBits] is forwarded.
class LazyItemContentLambda(
    private val changedBits: Int,
    private val variant: Int,
    private val content: (Composer, Int) -> Unit
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * Always returns Unit. A scope of the wrong kind for the variant, or a non-Number flags
     * argument, throws ClassCastException at the cast before anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.variant) {
            // changedBits is fixed when the object is built, so content gets the same flags on
            // every recomposition. Only the incoming changed value decides skipping.
            5 -> {
                // The scope is cast but not passed to content.
                val scope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Mask 0x51 must give exactly 16 for a skip. changed = 16 skips when
                // composer.skipping is true, while 17 or 0 run content.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both trace calls check isTraceInProgress, so start and end stay paired
                    // around content.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -843585276, changed, -1,
                            "com.example.app.ui.basic.SwipeRefreshGrid.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:566)"
                        )
                    }
                    // Moves bits 7–9 of changedBits down to bits 1–3 and drops bit 6 and
                    // everything above bit 9. For example, changedBits = 0x180 gives 0x180 shr 6 =
                    // 6, and 6 and 0xe = 6.
                    content.invoke(composer, (changedBits shr 6) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            4 -> {
                val scope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -93841386, changed, -1,
                            "com.example.app.ui.basic.SwipeRefreshGrid.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:550)"
                        )
                    }
                    // Shift 12 takes bits 13–15, the same field variant 2 uses. For example,
                    // changedBits = 0x4000 gives 4.
                    content.invoke(composer, (changedBits shr 12) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -4738863, changed, -1,
                            "com.example.app.ui.basic.SwipeRefresh.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:185)"
                        )
                    }
                    // Shift 21 takes bits 22–24, the highest field any variant reads.
                    content.invoke(composer, (changedBits shr 21) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1781474638, changed, -1,
                            "com.example.app.ui.basic.SwipeRefresh.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:180)"
                        )
                    }
                    content.invoke(composer, (changedBits shr 12) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            1 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -940111292, changed, -1,
                            "com.example.app.ui.basic.SwipeRefresh.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:169)"
                        )
                    }
                    // Shift 18 takes bits 19–21. For example, changedBits = 1 shl 20 gives 4.
                    content.invoke(composer, (changedBits shr 18) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            325510920, changed, -1,
                            "com.example.app.ui.basic.ChatSwipeRefresh.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:639)"
                        )
                    }
                    // Reads the same field as variant 5, bits 7–9.
                    content.invoke(composer, (changedBits shr 6) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Any variant other than 0–5 lands here and reads bits 16–18 via shift 15. For
                // example, changedBits = 0x10000 gives 2.
                val scope = p1 as LazyGridItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            933150499, changed, -1,
                            "com.example.app.ui.basic.SwipeRefreshGrid.<anonymous>.<anonymous>.<anonymous> (PullRefreshLayout.kt:571)"
                        )
                    }
                    content.invoke(composer, (changedBits shr 15) and 0xe)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

        }
        // Unit is returned as Any? to fit the generic three-argument function type.
        return Unit
    }
}

package ui.basic

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import app.ui.support.IconComposable
import kotlin.jvm.internal.Lambda

/**
 * Arity 2 matches invoke(Composer, Int).
 */
class ArrowBackIconLambda(arity: Int) : Lambda<Unit>(arity), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // 0xb keeps bits 0, 1 and 3, and skipping needs exactly bit 1 set with composer.skipping
        // true. For example, p2 = 2 skips and p2 = 3 redraws.
        if ((p2 and 0xb) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    329477404, p2, -1,
                    "com.example.app.ui.basic.ComposableSingletons\$AppTopBarKt.lambda-4.<anonymous> (AppTopBar.kt:220)"
                )
            }
            // The icon gets a null content description, so accessibility services get no text
            // label for it.
            IconComposable.Icon(
                Icons.Filled.ArrowBack,
                null as String?,
                Color(4278190080),
                p1,
                3120,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * A single shared instance is used, and since the lambda captures nothing, every call site
     * behaves the same.
     */
    companion object {
        @JvmField
        val INSTANCE: ArrowBackIconLambda = ArrowBackIconLambda(2)
    }
}

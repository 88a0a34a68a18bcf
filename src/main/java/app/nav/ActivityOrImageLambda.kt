package app.nav

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Two-argument composable content (scope, entry). Kind 0 finishes the captured Activity and kills the process; any other kind draws the captured drawable resource id, if there is one. */
class ActivityOrImageLambda(private val target: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any?, item: Any?) {
        when (kind) {
            // Kind 0 runs on every composition, so every call finishes the activity and ends the
            // process.
            0 -> {
                // scope and item are unused
                if (isTraceInProgress()) {
                    traceEventStart(
                        841880860, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:99)"
                    )
                }
                (target as Activity?)?.finish()
                android.os.Process.killProcess(android.os.Process.myPid())
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // scope and item are unused
                if (isTraceInProgress()) {
                    traceEventStart(
                        2066786566, 0, -1,
                        "com.zennovo.velnolix.ui.basic.AdapterAsyncImage.<anonymous> (Image.kt:183)"
                    )
                }
                (target as Int?)?.let {
                    Image(painterResource(it), null)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

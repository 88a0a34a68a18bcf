package app.nav

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import kotlin.jvm.internal.Lambda

/** Four-argument composable callback. Kind 0 finishes the captured Activity and kills the process; any other kind draws the captured drawable resource id, if there is one. */
class ActivityOrImageLambda(private val target: Any?, private val kind: Int) : Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, item: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            // Kind 0 never checks whether the composer is skipping, so every call finishes the
            // activity and ends the process.
            0 -> {
                // scope and item are unused; changed holds the Compose change flags
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        841880860, dirty, -1,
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
                // scope and item are unused; changed holds the Compose change flags
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                // Skip only when the masked flags equal 128 and the composer allows skipping.
                // skipToGroupEnd keeps the output already in this group, so nothing is redrawn.
                if ((dirty and 0x281) == 128 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2066786566, dirty, -1,
                            "com.zennovo.velnolix.ui.basic.AdapterAsyncImage.<anonymous> (Image.kt:183)"
                        )
                    }
                    (target as Int?)?.let {
                        Image(painterResource(it, c, 0), null, null, null, null, 0.0f, null, c, 56, 124)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        return Unit
    }
}

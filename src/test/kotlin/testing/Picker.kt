package testing

import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.junit4.ComposeTestRule
import backend.BackendState
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * Answers the picture picker that the app opened (a selector other than [before]; its screen does
 * not run here) with a [width]x[height] picture of one [colour], as the picker hands it back:
 * after the selection the app handed it, through the compression engine that the app gave it,
 * when there is one. Returns that selector.
 */
fun ComposeTestRule.answerPicker(
    context: Context, colour: Int = 0x727FFE, before: SelectorConfig? = null, width: Int = 32, height: Int = 32,
): SelectorConfig {
    waitFor { SelectorProviders.getInstance().selectorConfig.let { it !== before && it?.onResultCallListener != null } }
    val config = SelectorProviders.getInstance().selectorConfig
    val picture = File(context.cacheDir, "$colour-${width}x$height.png").apply { writeBytes(BackendState.png(width, height, colour)) }
    val media = LocalMedia().apply { path = picture.path; mimeType = "image/png" }
    val chosen = ArrayList((config.selectedResult + media).take(config.maxSelectNum.coerceAtLeast(1)))
    runOnUiThread {
        if (!config.isCompressEngine) config.onResultCallListener.onResult(chosen)
        else config.compressFileEngine.onStartCompress(context, arrayListOf(Uri.fromFile(picture))) { _, out ->
            media.compressPath = out
            media.isCompressed = out != null
            config.onResultCallListener.onResult(chosen)
        }
    }
    return config
}

/*
 * Hides the software keyboard, when one is given, and then passes a URL-encoded configuration web
 * URL to onUrlReady. kind picks the index sent to getConfigWebUrl: kinds 0 and 3 use 1, kinds 1
 * and 4 use 2, and kind 2 and every other kind use 5. Each call returns Unit.
 */
package app.ui.me

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import java.net.URLEncoder

class WebUrlAction(
    val keyboard: SoftwareKeyboardController?,
    val onUrlReady: (String) -> Unit,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The keyboard is hidden before the URL is fetched and handed on; a null
                // controller just skips this step.
                keyboard?.hide()
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // characters such as ':' and '/' into percent escapes, so the whole URL reaches
                // onUrlReady as a single encoded string.
                val userRegister = URLEncoder.encode(getConfigWebUrl(1))
                onUrlReady(userRegister)
                return Unit
            }

            1 -> {
                keyboard?.hide()
                val userPrivacy = URLEncoder.encode(getConfigWebUrl(2))
                onUrlReady(userPrivacy)
                return Unit
            }

            2 -> {
                keyboard?.hide()
                val userDeregister = URLEncoder.encode(getConfigWebUrl(5))
                onUrlReady(userDeregister)
                return Unit
            }

            3 -> {
                keyboard?.hide()
                val loginRegister = URLEncoder.encode(getConfigWebUrl(1))
                onUrlReady(loginRegister)
                return Unit
            }

            4 -> {
                keyboard?.hide()
                val loginPrivacy = URLEncoder.encode(getConfigWebUrl(2))
                onUrlReady(loginPrivacy)
                return Unit
            }

            else -> {
                keyboard?.hide()
                val loginDeregister = URLEncoder.encode(getConfigWebUrl(5))
                onUrlReady(loginDeregister)
                return Unit
            }
        }
    }
}

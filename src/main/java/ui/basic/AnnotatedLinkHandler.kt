/*
 * Turns a click offset in annotated text into a link callback that carries a URL-encoded config
 * web URL.
 */
package ui.basic

import androidx.compose.ui.text.AnnotatedString
import com.zennovo.velnolix.common.utils.getConfigWebUrl
import java.net.URLEncoder

class AnnotatedLinkHandler(
    private val annotatedText: AnnotatedString,
    private val onLinkClick: (String) -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Only the first annotation covering the offset is used, and no annotation means no
        // callback; its item must parse as an Int, or toInt throws.
        annotatedText
            .getStringAnnotations(offset, offset)
            .firstOrNull()
            ?.let { annotation ->
                onLinkClick(URLEncoder.encode(getConfigWebUrl(annotation.item.toInt())))
            }
    }
}

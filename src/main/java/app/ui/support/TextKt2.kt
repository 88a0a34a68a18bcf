package app.ui.support

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.ui.compose.call

/**
 * Text called the way compiled code calls it: every parameter in place, then the composer, the two
 * change words and the default mask.
 */
object TextKt2 {
    /**
     * An argument whose bit is set in default takes Text's own default. Only text, modifier, color
     * and style can be passed; the change words are not needed, Text compares its arguments itself.
     */
    fun text(
        text: String,
        modifier: Modifier?,
        color: Color,
        fontSize: Long,
        fontStyle: FontStyle?,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Long,
        textDecoration: TextDecoration?,
        textAlign: TextAlign?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int
    ) {
        require(default or 0x10007 == 0x1FFFF) { "TextKt2.text passes only text, modifier, color and style" }
        composer.call {
            Text(
                text,
                modifier = if (default and 0x2 != 0) Modifier else modifier ?: Modifier,
                color = if (default and 0x4 != 0) Color.Unspecified else color,
                style = if (default and 0x10000 != 0) LocalTextStyle.current else style ?: LocalTextStyle.current
            )
        }
    }
}

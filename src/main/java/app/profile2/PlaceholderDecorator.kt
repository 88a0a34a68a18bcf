/*
 * Wraps a text field's inner editor in a full-width padded box and draws a grey hint string while
 * the field holds no text. The class is itself a composable function of the inner editor, matching
 * the shape of a basic text field's decoration box. The hint comes from a string resource, so it
 * follows the device locale.
 */
package app.profile2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.zennovo.velnolix.R

/**
 * 占位提示的装饰器 composable。
 */
class PlaceholderDecorator(
    // 当前文本：文本为空时显示占位文字
    private val value: TextFieldValue
) : @Composable (@Composable () -> Unit) -> Unit {

    // 对内部输入框加占位提示。
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit): Unit = run {
        // Box stacks children in call order, so the hint is drawn first and the editor is drawn
        // over it, both anchored at the top-left inside the 8dp padding.
        Box(
            // 输入区域撑满并加内边距。
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            // 文字顶部对齐。
            contentAlignment = Alignment.TopStart
        ) {
            // 长度为 0 时显示占位文字。
            if (value.text.length == 0) {
                // Only the text length is checked, so a single space hides the hint; selection or
                // composition in the TextFieldValue has no effect on it.
                Text(
                    text = stringResource(R.string.str_publish_placeholder),
                    style = TextStyle(
                        color = Color(0xFF888888),
                        fontSize = 14.sp,
                        lineHeight = 17.sp
                    )
                )
            }

            // 真正的输入内容。
            innerTextField()
        }
    }
}

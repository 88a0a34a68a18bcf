/*
 * Turns a TextFieldValue into a Triple of its text, selection start and selection end for state
 * saving; all three constants produce the same result.
 */
package ui.login2

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue

// 定义保存TextFieldValue状态的对象
enum class TextFieldValueSaver : Function2<SaverScope, TextFieldValue, Any> {
    PRIMARY_SAVER {
        // For text "abc" with the cursor after "b", this yields ("abc", 2, 2); the composition
        // range is not saved.
        override fun invoke(scope: SaverScope, value: TextFieldValue): Any {
            return Triple(
                value.text,
                value.selection.start,
                value.selection.end
            )
        }
    },
    
    SECONDARY_SAVER {
        override fun invoke(scope: SaverScope, value: TextFieldValue): Any {
            return Triple(
                value.text,
                value.selection.start,
                value.selection.end
            )
        }
    },
    
    TERTIARY_SAVER {
        override fun invoke(scope: SaverScope, value: TextFieldValue): Any {
            return Triple(
                value.text,
                value.selection.start,
                value.selection.end
            )
        }
    }
}

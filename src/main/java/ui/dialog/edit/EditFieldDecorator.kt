/*
 * Draws a text field's inner content in a full-width padded box, with 12dp at the sides and 8dp at
 * top and bottom, and overlays a grey hint while the shared TextFieldValue state holds empty text.
 */
package ui.dialog.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class EditFieldDecorator(
  private val hint: String,
  private val composableLambdaInstance: Int,
  private val second: MutableState<TextFieldValue>
) {
  @Composable
  operator fun invoke(
    content: @Composable () -> Unit
  ) {
    Box(
      modifier = Modifier.fillMaxWidth().padding(12.dp, 8.dp, 12.dp, 8.dp),
      contentAlignment = Alignment.TopStart
    ) {
      // Because second.value is read during composition, the hint appears or disappears as soon as
      // the text becomes empty or not; content is emitted after the hint, so it is drawn on top of
      // it.
      var str = second.value.text
      // show the hint only while the field is empty
      if (str.length == 0) {
        Text(
          hint,
          style = TextStyle(color = Color(0xFF888888), fontSize = 13.sp, lineHeight = 20.sp)
        )
      }
      content()
    }
  }
}

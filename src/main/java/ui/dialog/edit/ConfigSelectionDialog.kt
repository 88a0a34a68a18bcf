/*
 * Renders a selection panel only when a list is given. Its header has a left tap area that calls
 * cancel, a centred title, and a right tap area that passes the current pick to onChange. Below
 * the header, MultilayerPicker gets the options with a blank entry added at each end, plus the
 * current selection, and writes each new pick back into a saved String? state seeded from origin
 * through StateInitializer. That state is the only link between the picker and the right-hand tap,
 * so onChange receives whatever the picker last reported.
 */
package ui.dialog.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.MultilayerPicker

@Composable
fun Content(
  select: String? = null,
  title: String,
  origin: String?,
  list: List<String>?,
  cancel: () -> Unit,
  onChange: ((String?) -> Unit)?
) {
  // With a null list the whole block is skipped and nothing is drawn; an empty list still shows
  // the header and a picker holding only the two blank entries.
  list?.also { items ->
    var mutableStates = rememberSaveable(init = remember(origin) { StateInitializer(origin, 0) })
    // picker options are padded with an empty entry at both ends
    var temp = arrayListOf("")
    // For example, items ["A", "B"] give temp ["", "A", "B", ""], four entries with a blank first
    // and last.
    temp.addAll(items)
    temp.add("")
    val radius = 13.dp
    // Only the two top corners are rounded by 13dp; the bottom edge stays square.
    var shape = RoundedCornerShape(radius, radius, 0.dp, 0.dp)
    Box(
      modifier = Modifier.fillMaxWidth().clickable(false, null, null) {}.wrapContentHeight()
        .background(Color.White, shape),
      contentAlignment = Alignment.TopStart
    ) {
      // This 15dp value is shared as the side padding inside each tap area and as the gap above
      // and below the picker.
      var size = 15.dp
      Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Row(
          modifier = Modifier.fillMaxWidth().height(58.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // With indication set to null, a tap shows no ripple, and the area spans the full height
          // of the 58dp header row.
          Row(
            modifier = Modifier.fillMaxHeight().clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null
            ) { cancel() },
            verticalAlignment = Alignment.CenterVertically
          ) {
            Spacer(modifier = Modifier.width(size))
            Text(
              stringResource(2131755343),
              color = Color(0xFF969696),
              style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
            )
            Spacer(modifier = Modifier.width(size))
          }
          // The equal-weight spacers on both sides split the leftover width evenly, so the title
          // sits midway between the two tap areas.
          Spacer(modifier = Modifier.weight(1f))
          Text(
            title,
            color = Color(0xFF060606),
            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
          )
          Spacer(modifier = Modifier.weight(1f))
          Row(
            modifier = Modifier.fillMaxHeight().clickable(
              interactionSource = remember { MutableInteractionSource() },
              indication = null
            ) { onChange?.invoke(mutableStates.value) },
            verticalAlignment = Alignment.CenterVertically
          ) {
            Spacer(modifier = Modifier.width(size))
            Text(
              stringResource(2131755346),
              color = Color(0xFF060606),
              style = TextStyle(fontSize = 15.sp, lineHeight = 21.sp)
            )
            Spacer(modifier = Modifier.width(size))
          }
        }
        Spacer(modifier = Modifier.height(size))
        MultilayerPicker(
          select,
          mutableStates.value,
          null,
          null,
          temp,
          null,
          null,
          { mutableStates.value = it },
          ignoreString0,
          ignoreString1
        )
        Spacer(modifier = Modifier.height(size))
      }
    }
  }
}

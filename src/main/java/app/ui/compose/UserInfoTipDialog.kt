/*
 * Draws a white card 270dp wide with a fixed title, the message held in dialogContent and one
 * confirm button. The message is read from its state each time the card composes, so writing a new
 * reason into dialogContent changes the text without rebuilding the dialog. The button is the only
 * control that ends the dialog, and it clears two separate flags: the caller's showDialog and the
 * shared DialogState's visible.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.DialogState

/**
 * Tip dialog of the complete-profile screen: shows why the submit failed; "我知道了" clears
 * [showDialog] and closes the dialog host.
 */
@Composable
fun UserInfoTipDialog(
    dialogContent: MutableState<String?>,
    showDialog: MutableState<Boolean>,
    dialog: DialogState,
) {
    Column(
        modifier = Modifier
            .width(270.dp)
            .background(Color.White, RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(15.dp))
        Text(
            text = "提示",
            color = Color(0xFF060606),
            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp)
        )
        Spacer(Modifier.height(12.dp))
        // A null message is drawn as an empty string, so the spacers around it keep the card's
        // layout.
        Text(
            text = dialogContent.value ?: "",
            color = Color(0xFF060606),
            modifier = Modifier.padding(horizontal = 15.dp),
            style = TextStyle(fontSize = 13.sp, lineHeight = 20.sp)
        )
        Spacer(Modifier.height(15.dp))
        // The click is attached to this box alone, so a tap elsewhere on the card does nothing.
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxWidth()
                .height(40.dp)
                .background(Color(0xFF727FFE), RoundedCornerShape(20.dp))
                .clickable {
                    // Both flags are written in the same click, because each is a separate state
                    // and neither is changed anywhere else in this dialog.
                    showDialog.value = false
                    dialog.visible = false
                },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "我知道了", color = Color.White, style = TextStyle(fontSize = 15.sp))
        }
        Spacer(Modifier.height(15.dp))
    }
}

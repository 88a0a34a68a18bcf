/*
 * Composes a centred card from the caller's texts and callbacks and reports button presses back
 * through them. The dialog keeps no state of its own, so whether it stays on screen is up to the
 * caller. drawTipsDialog builds the confirm and cancel closures once and hands them to TipsButton,
 * which draws each button on SubmitButton. A button appears only when its text is not empty, so a
 * dialog left with the default texts has no buttons at all.
 */
package app.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.support.SubmitButton
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

/**
 * The app's tips dialog: a white card with a title, a message (or custom content) and one or two
 * buttons. onConfirm gets true and onCancel false; with autoDismiss, either button then calls
 * onDismiss.
 */
object CommonTipsDialog {

    /**
     * Text sizes are in sp, and each line height is the size plus 7: the default title size of 17
     * gives a line height of 24 sp.
     */
    @Composable
    fun drawTipsDialog(
        title: String,
        titleSize: Float = 17f,
        message: String? = null,
        color: Color = Color(0xFF060606),
        content: (@Composable () -> Unit)? = null,
        contentSize: Float = 13f,
        cancelText: String = "",
        confirmText: String = "",
        autoDismiss: Boolean = true,
        onDismiss: () -> Unit = {},
        onCancel: ((Boolean) -> Unit)? = null,
        onConfirm: (Boolean) -> Unit = {},
        buttonOrientation: Orientation? = null,
        isCancelable: Boolean = true,
        isCenterWindow: Boolean = true,
    ) {
        // The context is only needed to read the screen width in pixels for the card's width.
        val context = LocalContext.current
        // Back closes the dialog only when it is cancelable.
        BackHandler(enabled = isCancelable) { onDismiss() }
        // onConfirm runs before onDismiss, so the caller's handler still sees the dialog as open.
        val confirm = {
            onConfirm(true)
            if (autoDismiss) onDismiss()
        }
        // With onCancel null, the cancel button still calls onDismiss when autoDismiss is true.
        val cancel = {
            onCancel?.invoke(false)
            if (autoDismiss) onDismiss()
        }
        // With isCenterWindow false the box only wraps the card, and the caller's layout decides
        // where it sits. On a 1080 px wide screen the card is 1080 * 269 / 360 = 807 px wide
        // before conversion to dp.
        Box(
            modifier = if (isCenterWindow) Modifier.fillMaxSize() else Modifier,
            contentAlignment = Alignment.Center,
        ) {
            // The card is 269/360 of the screen width, like the app's other notice dialogs.
            Column(
                modifier = Modifier
                    .width((SystemUtils.screenWidthPx(context) * 269 / 360f).pxToDp())
                    .shadow(3.dp, RoundedCornerShape(12.dp))
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(15.dp))
                // The title colour is fixed; the color parameter tints only the message.
                Text(
                    text = title,
                    color = Color(0xFF060606),
                    fontWeight = FontWeight.W600,
                    style = TextStyle(fontSize = titleSize.sp, lineHeight = (titleSize + 7).sp),
                )
                Spacer(Modifier.height(15.dp))
                // A message and custom content can both be given; the message is drawn above the
                // content.
                if (message != null) {
                    Text(
                        text = message,
                        color = color,
                        modifier = Modifier.fillMaxWidth(),
                        style = TextStyle(fontSize = contentSize.sp, lineHeight = (contentSize + 7).sp, textAlign = TextAlign.Center),
                    )
                }
                content?.invoke()
                Spacer(Modifier.height(15.dp))
                // Vertical puts confirm above cancel. Any other value, including null, gives a row
                // with cancel on the left. Each button there has weight 1, so a single button
                // fills the row.
                if (buttonOrientation == Orientation.Vertical) {
                    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // With no button shown, only back (when cancelable) or the caller can
                        // close the dialog.
                        if (confirmText.isNotEmpty()) TipsButton(confirmText, true, Modifier.fillMaxWidth(), confirm)
                        if (cancelText.isNotEmpty()) TipsButton(cancelText, false, Modifier.fillMaxWidth(), cancel)
                    }
                } else {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                        if (cancelText.isNotEmpty()) TipsButton(cancelText, false, Modifier.weight(1f), cancel)
                        if (confirmText.isNotEmpty()) TipsButton(confirmText, true, Modifier.weight(1f), confirm)
                    }
                }
                Spacer(Modifier.height(15.dp))
            }
        }
    }

    /**
     * Clipping before clickable keeps the press ripple inside the 22 dp rounded shape.
     */
    @Composable
    private fun TipsButton(text: String, primary: Boolean, modifier: Modifier, onClick: () -> Unit) {
        SubmitButton(
            modifier = modifier.clip(RoundedCornerShape(22.dp)).clickable(onClick = onClick),
            shape = RoundedCornerShape(22.dp),
            color = if (primary) Color(0xFF727FFE) else Color(0xFFF1F1F5),
        ) {
            Text(
                text = text,
                color = if (primary) Color.White else Color(0xFF060606),
                style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.W600),
            )
        }
    }
}

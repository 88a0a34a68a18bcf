/*
 * Draws a text message as a bubble with white text on a translucent purple background. The top end
 * corner is square and the other three corners are rounded at 10 dp. A trade amount line follows
 * the bubble when chat data is given.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.SendChatData
import com.tencent.imsdk.v2.V2TIMMessage

@Composable
fun ColumnScope.SelfTextMessageContent(
    chatData: SendChatData?,
    message: V2TIMMessage
) {
    Column(
        Modifier.weight(1f, false),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f, false) caps the bubble at the space left in the column, so long text wraps
        // instead of pushing the trade line off screen. Padding of 9 dp keeps the text clear of
        // the rounded edges.
        Box(
            Modifier
                .weight(1f, false)
                .background(
                    Color(0xE6727FFE),
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 0.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .padding(9.dp),
            contentAlignment = Alignment.Center
        ) {


            // Reads the text element directly, so the message must carry one.
            val content = message.textElem.text
            Text(
                content,
                color = Color.White,
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            )

        }
        Spacer(Modifier.height(4.dp))
        // A null chatData leaves only the 4 dp spacer under the bubble.
        if (chatData != null) {
            SelfTradeAmtUI(chatData)
        }
    }

}

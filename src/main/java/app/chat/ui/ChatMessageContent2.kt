/*
 * Renders an incoming chat message as a white text bubble, square only at its top-start corner and
 * rounded at the other three. When send data is present, a trade-amount block follows below the
 * bubble. The outer column and the bubble both use weight with fill set to false. They can take at
 * most the remaining height of the parent column, but are not stretched to fill it.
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
import androidx.compose.material3.Text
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
fun ColumnScope.ChatMessageContent2(data: SendChatData?, message: V2TIMMessage) {
    Column(
        modifier = Modifier.weight(1f, fill = false),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The padding comes after the background, so the white shape extends under it and the text
        // sits 9 dp inside the bubble's edges.
        Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .background(Color.White, shape = RoundedCornerShape(topStart = 0.dp, topEnd = 10.dp, bottomStart = 10.dp, bottomEnd = 10.dp))
                .padding(9.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = message.textElem.text,
                color = Color(0xFF232832),
                style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(4.dp))

        // With null data, the column ends with the 4 dp spacer.
        if (data != null) {
            OtherTradeAmtUI(data)
        }

    }
}

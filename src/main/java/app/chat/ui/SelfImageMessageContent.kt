/*
 * Renders the sender's own image message inside a column. The column holds the image, then an
 * overlay while status is 0 or 1, then a 4 dp gap, then SelfTradeAmtUI when data is present. The
 * caller passes its ColumnScope so that this column can take weight in the parent. The image
 * source prefers the local path over the first remote image URL, and the same source is handed to
 * onClick when the image is tapped.
 */
package app.chat.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.data.SendChatData
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import ui.basic.AdaptiveAsyncImage
import androidx.compose.foundation.background

internal class SelfImageMessageContent(
    private val scope: ColumnScope,
    private val message: V2TIMMessage,
    private val data: SendChatData?,
    private val onClick: (Any?) -> Unit
) {
    @Composable
    operator fun invoke () {
        Column(
            modifier = scope.run {
                // Weight 1 with fill set to false lets the column shrink to its content while
                // claiming no more than the space left in the caller's column.
                Modifier.weight(1f, false)
            },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier.weight(1f, false),
                contentAlignment = Alignment.Center
            ) {
                // Takes the url of the first image in the list, so the list must be non-empty.
                val url = (message.imageElem.imageList[0] as V2TIMImageElem.V2TIMImage).url
                // For example, a non-empty local path wins over the remote URL, while a null or
                // empty path falls back to url.
                val model = message.imageElem.path.takeIf { !it.isNullOrEmpty() } ?: url
                // Remembered so that the same interaction source survives recomposition; passing
                // null as the indication means the click draws no ripple.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                AdaptiveAsyncImage(
                    model,
                    modifierFully = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .clickable(interactionSource, null) {
                            // The click passes the model that was loaded.
                            onClick(model)
                        },
                    modifier = Modifier.size(75.dp, 98.dp)
                )
                // The overlay appears only for status 0 or 1; it uses the same 75 by 98 dp size as
                // the image's size modifier.
                if (message.status == 0 || message.status == 1) {
                    Box(
                        modifier = Modifier.size(75.dp, 98.dp).background(Color(0x66000000), RoundedCornerShape(4f.dp)).padding(9.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "发送中",
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontWeight = FontWeight(600),
                                lineHeight = 16.sp
                            )
                        )
                    }
                }
            }
            // The 4 dp spacer stays even when data is null, so only SelfTradeAmtUI is skipped.
            Spacer(Modifier.height(4.dp))
            data?.let { SelfTradeAmtUI(it) }
        }
    }
}

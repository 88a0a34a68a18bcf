/*
 * Parses a JSON custom message and draws one of two bubble layouts, chosen by its businessID, then
 * an optional trade amount. The message's generic data field is turned back into JSON with toJson
 * and parsed again into either GiftItem or DynamicListData. A gift shows a fixed label, the gift
 * name and its icon in a white bordered bubble. A dynamic message shows the comment in a tinted
 * bubble above a grey card, aligned to the end edge, holding the dynamic text and a row of
 * thumbnails. Any other businessID draws only the trailing spacer and, if present, the trade
 * amount.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.CustomType
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.SendChatData

/**
 * Shows a gift or dynamic custom message from the other side, followed by the trade amount if any.
 */
@Composable
fun ColumnScope.CustomMessageContent(messageJson: String, sendChatData : SendChatData?) {
    // With fill set to false, the weight caps this column at the space left in the parent column
    // but lets it be smaller than that.
    Column(Modifier.weight(1f, false)) {
        val message = messageJson.fromJson(CustomMessage::class.java)
        if (message.businessID == CustomType.GIFT.type) {
            // The data field is re-serialised and parsed a second time, so GiftItem is filled from
            // whatever fields data holds under matching names.
            val giftItem = message.data.toJson().fromJson(GiftItem::class.java)
            // The same shape, with a square top-start corner, is given to both background and
            // border so the outline follows the fill exactly.
            Row(
                modifier = Modifier
                    .weight(1f, false)
                    .background(
                        Color(0xFFFFFFFF), RoundedCornerShape(
                            topStart = 0.dp, topEnd = 10.dp,
                            bottomStart = 10.dp, bottomEnd = 10.dp
                        )
                    )
                    .border(
                        1.dp, Color(0xFF4AAFFE),
                        RoundedCornerShape(
                            topStart = 0.dp, topEnd = 10.dp,
                            bottomStart = 10.dp, bottomEnd = 10.dp
                        )
                    )
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(buildString {
                        append("送给你")
                    }, style = TextStyle(fontSize = 12.sp, lineHeight = 13.sp), color = Color(0xFF474747))
                    Spacer(Modifier.height(4.dp))
                    Text(
                        buildString {
                        // A null gift name is shown as an empty string, so the bubble still keeps
                        // the label's layout.
                        append(giftItem.giftName?:"")
                    }, style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, lineHeight = 16.sp), color = Color(0xFF232832))
                }
                Spacer(Modifier.width(8.dp))
                // The content description is null, so accessibility services treat the icon as
                // decorative.
                AsyncImage(giftItem.giftIcon, contentDescription = null)
            }

        } else if (message.businessID == CustomType.DYNAMIC.type) {
            // Parsed the same way as the gift data, by re-serialising data and reading it as
            // DynamicListData.
            val dynamicListData = message.data.toJson().fromJson(DynamicListData::class.java)

            // This bubble squares the top-end corner instead of the top-start one used by the gift
            // bubble.
            Box(
                modifier = Modifier
                    .background(
                        Color(0xE6727FFE), RoundedCornerShape(
                            topStart = 10.dp, topEnd = 0.dp,
                            bottomStart = 10.dp, bottomEnd = 10.dp
                        )
                    )
                    .padding(9.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(dynamicListData.comments ?: "", style = TextStyle(
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                ), color = Color(0xFFFFFFFF))
            }
            Spacer(Modifier.height(8.dp))
            // wrapContentWidth lets the card be narrower than the column, and align(Alignment.End)
            // then pushes it to the column's end edge.
            Column(
                Modifier
                    .background(
                        Color(0xFFEAEAEA), RoundedCornerShape(10.dp)
                    )
                    .padding(10.dp)
                    .wrapContentWidth()
                    .align(Alignment.End)
            ) {
                // Long dynamic text is cut off after two lines, and a null value is shown as an
                // empty string.
                Text(
                    dynamicListData.dynamicContent ?: "",
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 20.sp
                    ),
                    color = Color(0xFF888888),
                    softWrap = true,
                    maxLines = 2
                )
                Spacer(Modifier.height(4.dp))
                LazyRow(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(40.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    contentPadding = PaddingValues(horizontal = 2.dp),
                ) {
                    // The image urls are stored comma-separated; a null dynamicUrl gives an empty row.
                    // Each 40dp image matches the row's fixed 40dp height.
                    itemsIndexed(dynamicListData.dynamicUrl?.split(",") ?: emptyList()) { index, data ->
                        AsyncImage(
                            data,
                            modifier = Modifier
                                .size(40.dp)
                                .background(Color.Yellow),
                            contentDescription = "chat image"
                        )
                    }
                }
            }
        }
        // This spacer is drawn for every businessID, including ones that match neither branch
        // above.
        Spacer(Modifier.height(4.dp))

        // The trade amount is only drawn when sendChatData is non-null.
        if (sendChatData != null) {
            OtherTradeAmtUI(sendChatData)
        }
    }
}

/*
 * Draws a chat message sent by the local user as a right-aligned column inside a caller-supplied
 * ColumnScope. The message JSON is parsed into a CustomMessage, and its businessID picks the
 * layout. A gift message gets a bubble with the gift icon and name. A dynamic message gets a
 * comment bubble above a grey card that previews the post's text and images. For any other
 * businessID the message body is left empty, but the trailing spacer and the optional trade-amount
 * view are still drawn.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ui.basic.AdaptiveAsyncImage

import com.zennovo.velnolix.common.data.CustomMessage
import com.zennovo.velnolix.common.data.CustomType
import com.zennovo.velnolix.common.util.fromJson
import com.zennovo.velnolix.common.util.toJson
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.data.SendChatData

/**
 * Keeps the parent ColumnScope so that invoke can apply the scope-only weight and align modifiers,
 * so an instance should only be invoked inside the Column that owns that scope.
 */
class SelfMessageItem(
    private val scope: ColumnScope, // 布局作用域
    private val messageJson: String, // 消息 JSON 数据
    private val chatData: SendChatData? // 发送数据
) {
    /**
     * The operator form lets callers write SelfMessageItem(scope, json, data)() directly during
     * composition.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = with(scope) {
                Modifier
                    .weight(1f, false)
                    .align(Alignment.End) // 靠右对齐
            },
            horizontalAlignment = Alignment.End // 水平对齐方式
        ) {
            // Nothing is remembered, so the JSON is parsed again on every recomposition of this
            // item.
            val customMessage = messageJson.fromJson(CustomMessage::class.java) // 解析消息内容

            if (customMessage.businessID == CustomType.GIFT.type) { // 如果是礼物消息
                // The data field is turned back into JSON and parsed again, which converts
                // whatever generic form CustomMessage holds into a typed GiftItem.
                val giftItem = customMessage.data.toJson().fromJson(GiftItem::class.java) // 解析礼物数据
                // topEnd is 0.dp while the other corners are 10.dp, which gives the bubble a
                // square corner on the sender's side. The same shape is used for the dynamic
                // comment bubble below.
                Row(
                    modifier = Modifier
                        .weight(1f, false)
                        .background(
                            color = Color(0xE6727FFE),
                            shape = RoundedCornerShape(
                                topStart = 10.dp,
                                topEnd = 0.dp,
                                bottomStart = 10.dp,
                                bottomEnd = 10.dp
                            )
                        )
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically // 垂直居中对齐
                ) {
                    AdaptiveAsyncImage(
                        url = giftItem.giftIcon.orEmpty(), // 礼物图标路径（null 时为空地址，不加载图片）
                    )
                    Spacer(modifier = Modifier.width(8.dp)) // 添加间距
                    Column(
                        modifier = Modifier, // 修饰符
                        horizontalAlignment = Alignment.End // 水平靠右对齐
                    ) {
                        // A fixed label shown above the gift name in a lighter grey than the name.
                        Text(
                            text = "送出", // 文本内容
                            color = Color(0xFFE1E1E1), // 字体颜色
                            style = TextStyle(
                                fontSize = 12.sp, // 字体大小
                                lineHeight = 13.sp // 行高
                            )
                        )
                        Spacer(modifier = Modifier.height(4.dp)) // 添加间距
                        // A null giftName shows an empty line rather than hiding the Text, so the
                        // bubble keeps the same height.
                        Text(
                            text = giftItem.giftName ?: "", // 礼物名称
                            color = Color(0xFFFFFFFF), // 字体颜色
                            style = TextStyle(
                                fontSize = 12.sp, // 字体大小
                                fontWeight = FontWeight.W600, // 字体粗细
                                lineHeight = 16.sp // 行高
                            )
                        )
                    }
                }
            } else if (customMessage.businessID == CustomType.DYNAMIC.type) { // 如果是动态消息
                // This uses the same round-trip through JSON as the gift branch, here into
                // DynamicListData.
                val dynamicListData =
                    customMessage.data.toJson().fromJson(DynamicListData::class.java) // 解析动态数据
                // The Row's arrangement is Start, but the weighted Spacer placed first takes all
                // the free width, which pushes the Box to the end so the comment bubble sits on
                // the right.
                Row(
                    horizontalArrangement = Arrangement.Start, // 水平对齐方式
                    verticalAlignment = Alignment.Top // 垂直顶部对齐
                ) {
                    Spacer(modifier = Modifier.weight(1f)) // 占据剩余空间
                    Box(
                        modifier = Modifier
                            .background(
                                color = Color(0xE6727FFE), // 背景颜色
                                shape = RoundedCornerShape(
                                    topStart = 10.dp,
                                    topEnd = 0.dp,
                                    bottomStart = 10.dp,
                                    bottomEnd = 10.dp
                                )
                            )
                            .padding(9.dp), // 添加内边距
                        contentAlignment = Alignment.Center // 内容居中对齐
                    ) {
                        Text(
                            text = dynamicListData.comments ?: "", // 动态评论内容
                            color = Color(0xFFFFFFFF), // 字体颜色
                            style = TextStyle(
                                fontSize = 14.sp, // 字体大小
                                lineHeight = 21.sp // 行高
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(8.dp)) // 添加间距
                // Unlike the comment bubble, this card rounds all four corners.
                // align(Alignment.End) places it on the right within the outer Column.
                Column(
                    modifier = Modifier
                        .background(
                            color = Color(0xFFEAEAEA), // 背景颜色
                            shape = RoundedCornerShape(
                                topStart = 10.dp,
                                topEnd = 10.dp,
                                bottomStart = 10.dp,
                                bottomEnd = 10.dp
                            )
                        )
                        .padding(10.dp) // 添加内边距
                        .wrapContentWidth() // 宽度适应内容
                        .align(Alignment.End), // 靠右对齐
                    horizontalAlignment = Alignment.Start // 水平对齐方式
                ) {
                    // maxLines = 2 cuts longer post text to two lines, so the card keeps a bounded
                    // height above the image strip.
                    Text(
                        text = dynamicListData.dynamicContent ?: "", // 动态内容
                        color = Color(0xFF888888), // 字体颜色
                        maxLines = 2, // 最多两行
                        style = TextStyle(
                            fontSize = 12.sp, // 字体大小
                            lineHeight = 20.sp // 行高
                        )
                    )

                    Spacer(modifier = Modifier.height(4.dp)) // 添加间距
                    // The strip is fixed at 40.dp high and scrolls horizontally, with 4.dp gaps
                    // between items and 2.dp of padding at each end.
                    LazyRow(
                        modifier = Modifier
                            .wrapContentWidth() // 宽度适应内容
                            .height(40.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        contentPadding = PaddingValues(horizontal = 2.dp)
                    ) {
                        // This call runs inside LazyRow's content block, so it executes in
                        // LazyListScope and adds the strip's items for this post.
                        DynamicImageRow(dynamicListData)
                    }
                }
            }
            // This spacer is added after every branch, including the case where an unknown
            // businessID leaves the column otherwise empty.
            Spacer(modifier = Modifier.height(4.dp)) // 添加间距
            // When chatData is null no trade-amount view is drawn, and the item ends with the
            // spacer above.
            chatData?.let {
                SelfTradeAmtUI(it) // 显示发送数据的 UI
            }
        }
    }
}

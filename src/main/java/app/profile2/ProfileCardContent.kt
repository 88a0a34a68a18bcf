/*
 * Renders one dynamic-message card from a DynamicMessageData: avatar, nickname, optional member
 * and verified badges, a top-right button, sex icon with age, message text, and a grey panel with
 * the dynamic text and its images. The constructor fields hold the data, theme index, cell size,
 * grid state and callbacks, and invoke() reads them on each composition. Every element is placed
 * by ConstraintLayout links to the avatar, the nickname or the text above it, so the avatar
 * anchors the whole header. Taps leave the card only through the three callbacks: avatar and
 * nickname, the button, and the images.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.DynamicMessageData
import ui.basic.AsyncImage
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * One dynamic-message card, laid out in its own ConstraintLayout; each composition rebuilds every
 * constraint reference.
 */
class ProfileCardContent(
    val itemData: DynamicMessageData,
    val themeIndex: Int,
    val onManageDesktopSlot: (DynamicMessageData) -> Unit,
    val dispatchToChatProcessor: (DynamicMessageData) -> Unit,
    private val DESKTOP_CELL_PITCH: Float,
    val gridState: LazyGridState,
    private val imagePickerLauncher: Int,
    val onMediaPickerIntent: (List<String>, Int) -> Unit
){

    // 动态消息卡片内容编排
    @Composable
    operator fun invoke() {

        // Full width with wrapped height, so the card is as tall as its lowest constrained child,
        // normally the image panel.
        ConstraintLayout(Modifier.fillMaxWidth().wrapContentHeight()) {
            // 显式创建所有需要的约束引用
            val (avatarRef, nickNameRef, memberBadgeRef, verifiedBadgeRef, sexIconRef, ageRef,
                contentRef, manageButtonRef, dynamicRef) = createRefs()

            // 用户头像
            val avatarUrl = itemData.avatar ?: ""
            // The avatar is the anchor: the nickname, sex icon, button and message text all link
            // to its edges, so moving or resizing it shifts the whole header.
            AsyncImage(
                Modifier
                    .size(38.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .constrainAs(avatarRef) {
                        // Pinned to the parent's top-start corner, so the other references resolve
                        // relative to this corner.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) { onManageDesktopSlot(itemData) },
                avatarUrl
            )
            // 昵称
            val nickname = itemData.nickName ?: ""
            // Taps on the nickname go to the same onManageDesktopSlot callback as the avatar. A
            // null interactionSource and indication mean no ripple is drawn.
            Text(
                nickname,
                modifier = Modifier
                    .constrainAs(nickNameRef) {
                        // Starts right at the avatar's end with no margin and shares its top edge.
                        start.linkTo(avatarRef.end)
                        top.linkTo(avatarRef.top)
                    }
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) { onManageDesktopSlot(itemData) },
                style = TextStyle(
                    color = Color(if (themeIndex == 0) 0xFFE52A29 else 0xFF000000),
                    fontSize = 14.sp,
                    fontWeight= FontWeight.Bold,
                    lineHeight = 14.sp
                ),
            )

            // 会员徽章
            if (itemData.memberStatus == 1) {
                // Drawn only when memberStatus is exactly 1. Any other value leaves memberBadgeRef
                // without a composable.
                Image(
                    painter = painterResource(id = R.drawable.my_dynamic_fairy_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(memberBadgeRef) {
                            // Top and bottom both link to the nickname, which centres the 17dp
                            // badge vertically on the text line.
                            start.linkTo(nickNameRef.end)
                            top.linkTo(nickNameRef.top)
                            bottom.linkTo(nickNameRef.bottom)
                        }
                        .size(17.dp, 17.dp)
                )
            }

            // 昵称与会员徽章右侧的屏障
            val endBarrier = createEndBarrier(memberBadgeRef, nickNameRef)

            // 认证状态标识
            if (itemData.attestationStatus == 1) {
                // Shown only when attestationStatus is 1. It follows the barrier rather than the
                // nickname, so its position depends on whether the member badge is present.
                Image(
                    painter = painterResource(id = R.drawable.my_dynamic_verified_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .constrainAs(verifiedBadgeRef) {
                            start.linkTo(endBarrier)
                            top.linkTo(nickNameRef.top)
                            bottom.linkTo(nickNameRef.bottom)
                        }
                        .size(37.dp, 15.dp)
                )
            }
            // 右上角按钮
            Row(
                modifier = Modifier
                    .size(46.dp, 24.dp)
                    .border(
                        width = 0.5.dp,
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF4AAFFE),
                                Color(0xFFA146FF),
                            )
                        ),
                        shape = RoundedCornerShape(15.dp)
                    )
                    .constrainAs(manageButtonRef) {
                        // Aligned to the avatar's top and the parent's end, giving a fixed 46×24dp
                        // button in the top-right corner.
                        top.linkTo(avatarRef.top)
                        end.linkTo(parent.end)
                    }
                    .clickable(
                        interactionSource = null,
                        indication = null
                    ) {
                        // Hands the whole item to the caller. This is the only path from the card
                        // to dispatchToChatProcessor.
                        dispatchToChatProcessor(itemData)
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label comes from a numeric string resource id, so its text depends on the
                // app's resources.
                Text(
                    stringResource(id = 2131755420),
                    style = TextStyle(color = Color(0xFF060606), fontSize = 12.sp, lineHeight = 16.sp)
                )
            }
            // ========== 性别和年龄 ==========
            val sexIcon = if (itemData.sex == 0) R.drawable.girl_greta else R.drawable.boy_green
            Image(
                painter = painterResource(id = sexIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .constrainAs(sexIconRef) {
                        // Shares the nickname's start and the avatar's bottom, so this row sits
                        // under the nickname, level with the avatar's lower edge.
                        start.linkTo(nickNameRef.start)
                        bottom.linkTo(avatarRef.bottom)
                    },
                )
            Text(
                text = itemData.age.toString() + "岁",
                modifier = Modifier.constrainAs(ageRef) {
                    // Linked to the icon's end and centred on its top and bottom.
                    start.linkTo(sexIconRef.end)
                    top.linkTo(sexIconRef.top)
                    bottom.linkTo(sexIconRef.bottom)
                },
                color = Color(0xFF888888),
                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
            )

            // 文本内容
            val message = itemData.content ?: ""
            // A null content becomes an empty string, so the Text still takes part in the layout
            // and the panel below keeps its anchor.
            Text(
                text = message,
                modifier = Modifier.constrainAs(contentRef) {
                    // Placed under the avatar and aligned to its start, so it starts below the
                    // header even when the message is empty.
                    top.linkTo(avatarRef.bottom)
                    start.linkTo(avatarRef.start)
                },
                style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 21.sp)
                )

            // 动态文本与图片网格
            Column (
                modifier = Modifier
                    .constrainAs(dynamicRef) {
                        top.linkTo(contentRef.bottom)
                        // Sits under the message text. The outer padding gives the gaps around the
                        // grey rounded background, and the inner padding insets the contents from
                        // it.
                        start.linkTo(contentRef.start)
                    }
                    .padding(top = 5.dp, bottom = 12.dp)
                    .background(Color(0xFFEAEAEA), RoundedCornerShape(12.dp))
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 4.dp)
            ) {
                // dynamicContent is passed straight to Text without a null fallback.
                Text(
                    text = itemData.dynamicContent,
                    color = Color(0xFF888888),
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    )
                // A 4dp gap separates the dynamic text from the images.
                Spacer(modifier = Modifier.height(4.dp))
                // 将图片字符串解析为列表
                val dynamicUrls = itemData.dynamicUrl.split(",")

                // A single URL is shown as one 117×156dp image, and tapping it reports index 0.
                if( dynamicUrls.size == 1 ){
                    AsyncImage(
                        Modifier
                            .size(117.dp,156.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .clickable(
                                interactionSource = null,
                                indication = null
                            ) {
                                onMediaPickerIntent(dynamicUrls, 0)
                            },
                        dynamicUrls.get(0)
                        )
                } else {

                    // 网格宽度 = 列数 * 单元格宽度 + 列间距
                    val gridWdt = if( dynamicUrls.size == 4 ) 4.dp + (2 * DESKTOP_CELL_PITCH).dp
                                else 8.dp + (3 * DESKTOP_CELL_PITCH).dp
                    // Four images make a 2×2 grid. Any other count of two or more uses three
                    // columns.
                    val boundDesktopCells = if( dynamicUrls.size == 4 ) 2 else 3
                    // The height is capped at 300dp, so rows past that scroll inside the grid. The
                    // scroll position is kept in the caller-supplied gridState.
                    LazyVerticalGrid(
                            columns = GridCells.Fixed(boundDesktopCells),
                            modifier = Modifier.width(gridWdt).heightIn(min = 0.dp, max = 300.dp),
                            state = gridState,
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),

                        // items 函数用于填充网格的子项
                        content = {
                            items(dynamicUrls.size) { imageUrl ->
                                val itemModifier = Modifier
                                    .size(DESKTOP_CELL_PITCH.dp)
                                    .clickable( onClick = {
                                        // 通知外部点击了第几张图片
                                        onMediaPickerIntent(dynamicUrls, imageUrl)
                                    })

                                // Each cell is a square DESKTOP_CELL_PITCH dp on a side, matching
                                // the width term used to size the grid.
                                AsyncImage(
                                    itemModifier,
                                    dynamicUrls.get(imageUrl),
                                )

                            }
                        }
                    )
                }
            }
        }
    }

}

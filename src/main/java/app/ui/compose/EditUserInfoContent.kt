/*
 * Draws the scrollable body of the profile-editing screen from one state holder. It shows a main
 * avatar with an optional pending-avatar tile beside it, a horizontal album row, a column of
 * editable basic-info rows and a declaration card. Every value is read from state.value during
 * composition, and nothing here writes to that state directly. Taps are passed outward: to
 * onAvatarClick or viewModel.setNewUserInfoAvatar for avatars, to onRowClick for album cells (null
 * for an empty slot), to each item's openNext for basic rows, and to ShowDialogAction for the
 * declaration. Review state comes from auditStatus values, where 0 and 2 get their own badges or
 * labels and 1 shows no pending block.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import app.user.EditUserInfoUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.EditInfoItem
import com.zennovo.velnolix.data.MapData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.AsyncImage
import ui.basic.ContentVisibilityState

/**
 * Scrollable content of the edit-user-info screen: avatar, album, basic items and declaration.
 */
class EditUserInfoContent(
    private val state: State<EditUserInfoUiState>,
    private val context: ComponentActivity,
    private val onAvatarClick: (MapData) -> Unit,
    private val navController: ContentVisibilityState,
    private val viewModel: EditUserInfoViewModel,
    private val onRowClick: (MapData?) -> Unit,
    private val items: List<EditInfoItem>
) {

    // The three flags handed in by the caller are not used by this content.
    @Composable
    operator fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {

        // The outer column scrolls vertically so the four sections can grow past the screen
        // height. rememberScrollState keeps the scroll offset across recompositions.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // A full-width box centres the 77dp main avatar. The optional pending tile is placed
            // in the same box and aligned to its bottom, so both tiles share the same bottom edge.
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The entry under key 2 of userDataAuditMap drives the pending-avatar tile. A null
                // userInfo, a null map or a missing key all yield null, which hides the tile.
                val data = state.value.userInfo?.userDataAuditMap?.get(2)
                // The tile appears only when a status is present and is not 1. Status 0 and status
                // 2 each add a corner badge below, and any other non-1 value shows the tile
                // without a badge.
                if (data != null && data.auditStatus != null && data.auditStatus != 1) {
                    // The end padding is half the screen width minus 100dp, so the tile's right
                    // edge sits about 100dp right of centre when this box spans the screen.
                    // Example: on a 1080 px screen where dip2px(100f) gives 300 px, the padding is
                    // 540 - 300 = 240 px. The 58dp tile then covers roughly 42dp to 100dp right of
                    // centre, just beyond the 77dp avatar's 38.5dp half-width.
                    Box(
                        Modifier
                            .padding(
                                end = (SystemUtils.screenWidthPx(context) / 2 - context.dip2px(100f)).pxToDp()
                            )
                            .align(Alignment.BottomEnd)
                    ) {

                        // The pending tile is 58dp square. Its clickable uses a remembered
                        // interaction source with null indication, so a tap produces no ripple.
                        Box(
                            Modifier
                                .size(58.dp)
                                .clickable(remember {
                                    MutableInteractionSource()
                                }, null) {
                                    // The whole audit entry is handed over, not just its avatar,
                                    // so the callback can see its status as well.
                                    onAvatarClick(data)
                                }) {
                            // The avatar is copied to a local so the null check smart-casts it for
                            // AsyncImage. With no avatar, only the badge and the label strip are
                            // drawn.
                            val avatar = data.avatar
                            if (avatar != null) {
                                AsyncImage(
                                    Modifier
                                        .fillMaxSize()
                                        .clip(RoundedCornerShape(10.dp)),
                                    avatar
                                )
                            }

                            // Maps the status to a corner badge: 0 uses the refused drawable, 2
                            // uses the reviewing drawable, and any other value gives null, so no
                            // badge is drawn.
                            val resid = when (data.auditStatus) {
                                0 -> {
                                    R.drawable.ic_mine_audio_refused
                                }
                                2 -> {
                                    R.drawable.ic_mine_audio_reviewing
                                }
                                else -> {
                                    null
                                }
                            }

                            if (resid != null) {
                                // The badge is drawn after the image inside the same box, so it
                                // paints over the image's top-right corner.
                                Image(
                                    painterResource(resid),
                                    null,
                                    Modifier.align(Alignment.TopEnd)
                                )
                            }

                            // A translucent black strip covers the bottom 19dp of the tile. Its
                            // bottom corners use the same 10dp radius as the image clip, so the
                            // strip follows the rounded outline.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(19.dp)
                                    .align(Alignment.BottomCenter)
                                    .background(
                                        Color(0x59000000), RoundedCornerShape(
                                            bottomEnd = 10.dp, bottomStart = 10.dp
                                        )
                                    ), contentAlignment = Alignment.Center
                            ) {
                                // The label reads "delete" and is static text; the tap goes to the
                                // whole tile, not to the strip.
                                Text(
                                    text = "删除",
                                    color = Color.White,
                                    style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp)
                                )
                            }
                        }
                    }
                }

                // This is the main 77dp avatar tile. A tap calls setNewUserInfoAvatar with the
                // activity and navController, and this content does not update the avatar itself.
                Box(Modifier
                    .size(77.dp)
                    .clickable(remember {
                        MutableInteractionSource()
                    }, null) {
                        viewModel.setNewUserInfoAvatar(context, navController)
                    }) {
                    // A locally chosen avatarPath takes precedence over the stored avatar, so a
                    // newly picked image shows before anything else changes.
                    val avatarPath = state.value.avatarPath
                    if (avatarPath != null) {
                        AsyncImage(
                            Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(10.dp)),
                            avatarPath
                        )
                    } else {
                        // When there is no avatarPath, the stored avatar is used, and when that is
                        // null too, an empty string is passed to AsyncImage.
                        AsyncImage(
                            Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(10.dp)),
                            state.value.avatar ?: ""
                        )
                    }

                    // This is the same 19dp translucent strip as on the pending tile, laid over
                    // the bottom of the main avatar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(19.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                Color(0x59000000), RoundedCornerShape(
                                    bottomEnd = 10.dp, bottomStart = 10.dp
                                )
                            ), contentAlignment = Alignment.Center
                    ) {
                        // The label reads "change avatar".
                        Text(
                            text = "更换头像",
                            color = Color.White,
                            style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp)
                        )
                    }
                }
            }

            //相册
            Spacer(modifier = Modifier.height(15.dp))

            // Section header with a 15dp inset, a 23dp icon, a 4dp gap and the album title. The
            // basic-info and declaration headers repeat this layout.
            Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(15.dp))
                Image(painterResource(R.drawable.ic_sg_tab_home), null, Modifier.size(23.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "我的相册",
                    color = Color(0xFF232832),
                    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
                )
            }

            //相册
            Spacer(modifier = Modifier.height(8.dp))

            // A light grey rounded panel, inset 15dp on each side, frames the album row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp)
                    .background(
                        Color(
                            0xFFF8F8F8
                        ), RoundedCornerShape(12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {

                // The row height is capped at the same expression each cell declares as its
                // height: dip2px(24f) plus one cell width. Example: on a 1080 px screen where
                // dip2px(86f) is 258 px and dip2px(24f) is 72 px, a cell is (1080 - 258) / 5,
                // about 164 px wide, and the cap is about 236 px.
                LazyRow(
                    Modifier.heightIn(
                        min = 0.dp,
                        max = (context.dip2px(24f) +
                                (SystemUtils.screenWidthPx(context) - context.dip2px(86f)) / 5).pxToDp()
                    ),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The item count is the size of the list that getDataAuditItems builds from
                    // userInfo, and with no userInfo the row has no cells. The lambda parameter it
                    // is the index read below.
                    items(state.value.userInfo?.let { viewModel.getDataAuditItems(it) }?.size ?: 0) {
                        // The 86dp subtracted is 15dp times 2 for the panel inset, plus 12dp times
                        // 2 for the content padding, plus 4 gaps of 8dp. Five cells therefore fill
                        // the visible width exactly, and any further cells scroll horizontally.
                        val itemSize =
                            ((SystemUtils.screenWidthPx(context) - context.dip2px(86f)) / 5).pxToDp()
                        Box(
                            Modifier
                                .size(
                                    width = itemSize,
                                    height = (context.dip2px(24f) +
                                            (SystemUtils.screenWidthPx(context) - context.dip2px(86f)) / 5).pxToDp()
                                )
                        ) {
                            // Each cell rebuilds the list through getDataAuditItems and reads its
                            // own index. A null entry marks an empty slot and renders the add tile
                            // instead of an image.
                            val data =
                                state.value.userInfo?.let { viewModel.getDataAuditItems(it) }?.get(it)
                            if (data == null) {
                                // In an empty slot, the add icon is centred in a square of cell
                                // size, and a tap reports null to onRowClick because there is no
                                // entry to pass.
                                Box(
                                    Modifier
                                        .size(itemSize)
                                        .clickable(
                                            remember { MutableInteractionSource() },
                                            null
                                        ) {
                                            onRowClick(null)
                                        }
                                        .clip(RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center
                                ) {
                                    Image(
                                        painterResource(
                                            R.drawable.ic_mine_add_pic
                                        ), contentDescription = null,
                                    )
                                }

                            } else {
                                // In a filled slot, the image is a square of cell size, and a tap
                                // passes its entry to onRowClick. A null avatar is passed to
                                // AsyncImage as an empty string.
                                AsyncImage(
                                    Modifier
                                        .size(itemSize)
                                        .clickable(
                                            remember { MutableInteractionSource() },
                                            null
                                        ) {
                                            onRowClick(data)
                                        }
                                        .clip(RoundedCornerShape(10.dp)),
                                    data.avatar ?: ""
                                )

                                // A weighted spacer in this column pushes the delete strip to the
                                // bottom of the cell box rather than the top.
                                Column {
                                    Spacer(Modifier.weight(1f))
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(19.dp)
                                            .background(
                                                Color(0x59000000), RoundedCornerShape(
                                                    bottomEnd = 10.dp, bottomStart = 10.dp
                                                )
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The label reads "delete" and has no click handler of its
                                        // own; taps on the image go to onRowClick.
                                        Text(
                                            text = "删除",
                                            color = Color.White,
                                            style = TextStyle(fontSize = 10.sp, lineHeight = 13.sp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //Items
            Spacer(modifier = Modifier.height(15.dp))

            // Section header for basic info, in the same layout as the album header.
            Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(15.dp))
                Image(painterResource(R.drawable.ic_btab_square), null, Modifier.size(23.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "基本资料",
                    color = Color(0xFF232832),
                    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Grey rounded panel holding one row per basic-info item.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp)
                    .background(
                        Color(
                            0xFFF8F8F8
                        ), RoundedCornerShape(12.dp)
                    )
            ) {
                // Rows follow the order of items. A divider inset 12dp comes before every row
                // except the first, so n items give n - 1 dividers, and an empty list leaves the
                // panel with no rows.
                for (index in 0 until items.size) {
                    if (index != 0) {
                        Divider(
                            Modifier
                                .padding(start = 12.dp, end = 12.dp)
                                .fillMaxWidth(), color = Color(0xFFE5E5E5),
                            thickness = 1.dp
                        )
                    }
                    // Each row is a fixed 39dp high, and a tap runs that item's openNext callback,
                    // with no ripple.
                    Row(
                        Modifier
                            .height(39.dp)
                            .fillMaxWidth()
                            .clickable(remember {
                                MutableInteractionSource()
                            }, null) {
                                // Every index takes the same branch.
                                when (index) {
                                    else -> {
                                        items[index].openNext.invoke()
                                    }
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.width(12.dp))

                        // A null title renders as an empty string.
                        Text(
                            text = items[index].title?.let { it } ?: "",
                            color = Color(0xFF232832),
                            style = TextStyle(fontSize = 13.sp, lineHeight = 17.sp)
                        )

                        // The weighted spacer pushes the subtitle and the arrow to the end of the
                        // row.
                        Spacer(Modifier.weight(1f))

                        // A null subtitle shows the "please select" prompt in the accent colour.
                        // The colour test uses isNullOrEmpty while the text test checks only for
                        // null, so an empty subtitle shows no text but still takes the accent
                        // colour.
                        Text(
                            text = items[index].subTitle?.let { it } ?: "请选择",
                            color = if (items[index].subTitle.isNullOrEmpty()) Color(0xFF727FFE) else Color(
                                0xFF787B86
                            ),
                            style = TextStyle(fontSize = 13.sp, lineHeight = 16.sp)
                        )

                        Spacer(Modifier.width(8.dp))

                        // A 6x12dp chevron at the end of the row.
                        Image(
                            painterResource(R.drawable.ic_1v1_help_arrow), contentDescription = null,
                            modifier = Modifier.size(6.dp, 12.dp)
                        )

                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    // A pending-change block appears under the row only when the item carries data
                    // whose auditStatus is non-null and not 1. The 12dp spacer after the block
                    // belongs to it, so rows without the block get no extra gap.
                    items[index].data?.let { data ->
                        if (data.auditStatus?.let { it != 1 } == true) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .height(35.dp)
                                    .padding(
                                        start = 12.dp,
                                        end = 12.dp
                                    )
                                    .background(
                                        Color(0xFFECECEC),
                                        RoundedCornerShape(8.dp)
                                    ),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(Modifier.width(12.dp))

                                // The label means "new submission" and is followed by the
                                // submitted nickName from the item's data.
                                Text(
                                    "新提交：${data.nickName}",
                                    style = TextStyle(
                                        color = Color(0xFF787B86),
                                        fontSize = 13.sp,
                                        lineHeight = 19.sp
                                    )
                                )

                                Spacer(Modifier.weight(1f))

                                // Status 0 shows the "rejected" label with a help icon, and status
                                // 2 shows the "under review" label in the accent colour. Any other
                                // non-1 status leaves the end of the block empty.
                                when (data.auditStatus) {
                                    0 -> Row(verticalAlignment = Alignment.CenterVertically) {
                                        Text(
                                            "审核不通过",
                                            style = TextStyle(
                                                color = Color(0xFFE52A29),
                                                fontSize = 13.sp,
                                                lineHeight = 19.sp
                                            )
                                        )

                                        Spacer(
                                            modifier = Modifier.width(
                                                4.dp
                                            )
                                        )
                                        Image(
                                            painterResource(R.drawable.ic_help_question), null,
                                            Modifier.size(13.dp)
                                        )
                                    }
                                    2 -> run {
                                        Text(
                                            "审核中",
                                            style = TextStyle(
                                                color = Color(0xFF727FFE),
                                                fontSize = 13.sp,
                                                lineHeight = 19.sp
                                            )
                                        )
                                    }
                                }

                                Spacer(Modifier.width(12.dp))
                            }

                            // This spacer separates the pending block from the divider of the next
                            // row.
                            Spacer(Modifier.height(12.dp))
                        }
                    }

                }

            }


            // Gap before the declaration section.
            Spacer(modifier = Modifier.height(15.dp))

            // Section header for the declaration, in the same layout as the other headers.
            Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
                Spacer(Modifier.width(15.dp))
                Image(painterResource(R.drawable.ic_mine_edit), null, Modifier.size(23.dp))
                Spacer(Modifier.width(4.dp))
                Text(
                    text = "交友宣言",
                    color = Color(0xFF232832),
                    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.W600, lineHeight = 17.sp)
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp)
                    .background(
                        Color(
                            0xFFF8F8F8
                        ), RoundedCornerShape(13.dp)
                    )
            ) {
                Spacer(Modifier.height(12.dp))

                // The declaration text sits under a 12dp start inset, and the whole box is the tap
                // target.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                        .clickable(
                            remember { MutableInteractionSource() },
                            null
                        ) {
                            // Opens the declaration editor on the sheet; it saves through the view
                            // model passed here.
                            ShowDialogAction(navController, viewModel, 0)()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // When the state holds no description, a default greeting is shown in the same
                    // grey style.
                    Text(
                        text = state.value.description ?: "遇见注定是缘分 ~",
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = TextStyle(
                            color = Color(0xFF787B86),
                            fontSize = 13.sp,
                            lineHeight = 16.sp
                        )
                    )
                }

                // Pending declaration submitted for review
                val declaration = state.value.userInfo?.userDataAuditMap?.get(5)
                // This review block uses the key 5 entry and the same rule as the avatar tile: the
                // entry must be present, with a status that is non-null and not 1.
                if (declaration != null && declaration.auditStatus != null && declaration.auditStatus != 1) {
                    Spacer(Modifier.height(8.dp))

                    Column(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp)
                            .background(Color(0xFFECECEC), RoundedCornerShape(10.dp))
                    ) {
                        Spacer(Modifier.height(12.dp))

                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The label means "new submission"; the submitted text appears on its
                            // own line below.
                            Text(
                                "新提交：",
                                style = TextStyle(
                                    color = Color(0xFF5E606A),
                                    fontSize = 13.sp,
                                    lineHeight = 20.sp
                                )
                            )

                            Spacer(Modifier.weight(1f))

                            // The status labels match those of the basic-info block. Statuses
                            // other than 0 and 2 show only the left label.
                            when (declaration.auditStatus) {
                                0 -> Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(
                                        "审核不通过",
                                        style = TextStyle(
                                            color = Color(0xFFE52A29),
                                            fontSize = 13.sp,
                                            lineHeight = 19.sp
                                        )
                                    )

                                    Spacer(Modifier.width(4.dp))

                                    Image(
                                        painterResource(R.drawable.ic_help_question), null,
                                        Modifier.size(13.dp)
                                    )
                                }
                                2 -> Text(
                                    "审核中",
                                    style = TextStyle(
                                        color = Color(0xFF727FFE),
                                        fontSize = 13.sp,
                                        lineHeight = 19.sp
                                    )
                                )
                            }
                        }

                        Spacer(Modifier.height(4.dp))

                        // Shows the submitted description, and a null description shows as empty
                        // text.
                        Text(
                            text = declaration.description ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, end = 12.dp),
                            style = TextStyle(
                                color = Color(0xFF5E606A),
                                fontSize = 13.sp,
                                lineHeight = 20.sp
                            )
                        )

                        Spacer(Modifier.height(12.dp))
                    }
                }

                // Bottom padding keeps the declaration text off the panel's lower rounded edge.
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}

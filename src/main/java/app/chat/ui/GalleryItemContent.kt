/*
 * Renders one cell of an image gallery in Compose, picking the layout from kind. Kind 0 and 1 draw
 * a square upload-grid cell sized for three per row, and any other kind draws a profile-photo list
 * cell. Each cell shows either an add placeholder, when the item's isAdd is set, or the image with
 * a delete pill. Taps are routed through owner, which is cast to the picker callback or to
 * EditUserInfoViewModel, and through onDelete. items must hold UploadFileData for the grid kinds
 * and EditImageData otherwise, and each index passed to invoke must lie within items.
 */
package app.chat.ui

import androidx.compose.material3.Text
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.me.ClickActionLambda
import app.ui.me.IntValueAction
import app.ui.compose.OpenImagePickerLambda
import androidx.activity.ComponentActivity
import androidx.compose.ui.draw.clip
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.data.UploadFileData
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.dip2px
import com.zennovo.velnolix.common.util.pxToDp
import com.zennovo.velnolix.data.EditImageData
import com.zennovo.velnolix.viewmodel.user.EditUserInfoViewModel
import ui.basic.AsyncImage as RemoteImage

/**
 * Type the list cell casts context to before it hands it to the image picker, so context must be
 * an activity there.
 */
private typealias AppContext = ComponentActivity

/** The grids' picker: true with the index opens the picker (add slot), false opens the preview. */
private typealias ItemActionHost = (Boolean, Int) -> Unit
/**
 * Click callback built for each grid cell from the owner, the item, its index and the select kind.
 */
private typealias ItemSelectAction = UploadFileCallback

/** The grids' delete handler, called with the cell's index. */
private typealias ItemChangeListener = (Int) -> Unit

/**
 * Holds the inputs shared by every cell it draws: context supplies the screen width and the
 * picker's activity, owner and onDelete receive the taps, and kind fixes the layout for all
 * indices.
 */
internal class GalleryItemContent(
    private val items: List<Any?>,
    private val context: Context,
    private val owner: Any,
    private val onDelete: Function1<*, *>,
    // The grids pass their select limit; the picker fixes its own (see ImagePickerLauncher), so it
    // is not read here.
    maxSelectNum: Int = 9,
    private val kind: Int = 2,
) {

    /**
     * Being an operator, an instance can be called as content(index) from a composable scope.
     */
    @Composable
    operator fun invoke(index: Int) {
        // kind 0 and 1 are upload grids (select kind, delete kind), anything else the profile photo list
        when (kind) {
            // Select kind 0 and delete kind 2 travel as tags on the callbacks, so the owner can
            // tell which grid a tap came from.
            0 -> GridCell(index, 0, 2)
            // Same grid layout as kind 0, but the callbacks carry select kind 1 and delete kind 4.
            1 -> GridCell(index, 1, 4)
            else -> ListCell(index)
        }
    }

    @Composable
    private fun GridCell(index: Int, selectKind: Int, deleteKind: Int) {
        // The cast throws if the list holds another type, so grid kinds need UploadFileData items.
        val item = items[index] as UploadFileData
        Box(
            modifier = Modifier
                .width(
                    // three cells per row, 70dp of the screen width taken by margins and gaps
                    ((SystemUtils.screenWidthPx(context) - context.dip2px(70f)) / 3f)
                        .pxToDp(),
                )
                .aspectRatio(1f)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = ItemSelectAction(
                        host = owner as ItemActionHost,
                        item = item,
                        index = index,
                        kind = selectKind,
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The add slot has no delete pill, and tapping it goes through the same select
            // callback as an image cell.
            if (item.isAdd) {
                Image(
                    painter = painterResource(id = R.drawable.app_bg_photo_list_add),
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    RemoteImage(
                        Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                        item.filePath,
                    )
                    // Keyed on onDelete and index, so a cell that moves to another position gets
                    // an action carrying its new index rather than a stale one.
                    val deleteAction = remember(onDelete, index) {
                        IntValueAction(
                            value = index,
                            tag = deleteKind,
                            action = onDelete as ItemChangeListener,
                        )
                    }
                    // The pill sits at the bottom centre over the image, lifted by the outer 4dp
                    // bottom padding. Only this box handles the delete tap, separate from the
                    // cell-wide select click.
                    Box(
                        modifier = Modifier.padding(bottom = 4.dp).background(Color(0xB3000000), RoundedCornerShape(15.dp))
                            .padding(
                                start = 12.dp,
                                top = 6.dp,
                                end = 12.dp,
                                bottom = 6.dp,
                            )
                            .align(Alignment.BottomCenter)
                            .clickable(
                                interactionSource = null,
                                indication = null,
                                onClick = { deleteAction() },
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Delete label, white at 11sp.
                        Text(
                            text = "删除",
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 15.sp,
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ListCell(index: Int) {
        // For the list kind the items must be EditImageData, or this cast throws.
        val entity = items[index] as EditImageData
        // The add tile opens the image picker and needs context to be an activity and owner to be
        // an EditUserInfoViewModel, otherwise the casts throw.
        if (entity.isAdd) {
            val interactionSource = remember { MutableInteractionSource() }
            // Full width with aspect ratio 1, so the tile is as tall as the column the caller
            // gives it.
            Image(
                painter = painterResource(id = R.drawable.app_bg_photo_list_add),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = OpenImagePickerLambda(
                            context as AppContext,
                            owner as EditUserInfoViewModel,
                        ),
                    ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
        } else {
            // Remembered for each cell so the click keeps one interaction source across
            // recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { Unit },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // path wins when both are set. With neither set, no image is drawn and only the
                // badge and delete pill appear.
                val image = entity.path ?: entity.photo
                if (image != null) {
                    RemoteImage(
                        Modifier.fillMaxSize().clip(RoundedCornerShape(10.dp)),
                        image,
                    )
                }
                // audit badge: 0 while under review, 2 when rejected, none otherwise
                val stateIcon = when (entity.auditStatus) {
                    // Audit status 0 shows the loading badge.
                    0 -> R.drawable.app_ic_gallery_audit_loading
                    // Audit status 2 shows the reject badge.
                    2 -> R.drawable.app_ic_gallery_audit_reject
                    else -> null
                }
                // Drawn after the image, so the badge sits on top of it in the top-right corner.
                stateIcon?.let {
                    Image(
                        painter = painterResource(id = it),
                        modifier = Modifier.align(Alignment.TopEnd),
                        contentDescription = null,
                    )
                }
                // Bottom-aligned column that stacks the delete pill above a spacer.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val deleteInteractionSource = remember { MutableInteractionSource() }
                    // Unlike the grid, this delete passes the entity itself rather than its index,
                    // and it builds a new ClickActionLambda on each tap with kind 17 and onDelete
                    // as the target.
                    val deleteBg = Modifier
                        .background(Color(0x59000000), RoundedCornerShape(20.dp))
                        .clickable(
                            interactionSource = deleteInteractionSource,
                            indication = null,
                            onClick = { ClickActionLambda(
                                kind = 17,
                                target = onDelete,
                                argument = entity,
                            )() },
                        )
                    // Centres the label in the rounded 20dp translucent background, which also
                    // carries the click.
                    Box(
                        modifier = deleteBg,
                        contentAlignment = Alignment.Center,
                    ) {
                        // Label padded 8dp horizontally and 3dp vertically, so the pill grows with
                        // the text.
                        Text(
                            text = "删除",
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                            color = Color(0xFFFFFFFF),
                            style = TextStyle(
                                fontSize = 10.sp,
                                fontWeight = FontWeight.W600,
                                lineHeight = 13.sp,
                            ),
                        )
                    }
                    // Because the column is aligned to the bottom, this spacer keeps the pill 4dp
                    // above the tile's lower edge.
                    Spacer(Modifier.height(4.dp))
                }
            }
        }
    }
}

/*
 * Builds a report form as a ConstraintLayout stack: a text field with a length limit, a character
 * counter, a thin divider and a three-column grid of picture tiles. The caller owns the text and
 * passes it in as value. Edits reach the caller through onValueChange only when they fit within
 * maxLength. The grid draws uiState.fileShowList. Taps on tiles and on the overlay label go back
 * to the caller's callbacks with the tile's grid index, so the caller decides what each tap does.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import com.zennovo.velnolix.R
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.dynamic.DynamicPublishUiState
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.grid.items
import com.zennovo.velnolix.common.data.UploadFileData

@Composable
fun PublishFormContent(
    uiState: DynamicPublishUiState,
    listState: LazyGridState,
    ctx: Context, // 传入上下文
    value: TextFieldValue,
    maxLength: Int,
    onValueChange: (TextFieldValue) -> Unit,
    onUploadResult: (Boolean, Int) -> Unit,
    pickMediaLauncher: (Int) -> Unit
) {
    ConstraintLayout {
        // Each child is placed only relative to the parent or to an earlier sibling, so the order
        // runs from the field to the counter, the divider and then the grid.
        val (input, inputSize, divider, grid) = createRefs()

        BasicTextField(
            value = value,

            decorationBox = { innerTextField ->
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint and innerTextField share one Box, and the hint is drawn first. It
                    // shows only while the text is empty, and the typed text replaces it as soon
                    // as one character exists.
                    if (value.text.isEmpty()) {
                        Text(
                            text = "请详细说明你要举报的内容",
                            style =
                            TextStyle(
                                color = Color(0xFF888888),
                                fontSize = 14.sp,
                                lineHeight = 17.sp
                            )
                        )
                    }
                    innerTextField()
                }
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .height(172.dp)
                .padding(12.dp)
                .constrainAs(input) {
                    linkTo(parent.start, parent.end)
                    // Linking top to top with bias 0 pins the field to the parent's top edge.
                    linkTo(parent.top, parent.top, bias = 0f)
                },
            // 只接受不超过字数上限的输入
            onValueChange = remember(maxLength, onValueChange) {
                { newValue: TextFieldValue ->
                    if (newValue.text.length <= maxLength) {
                        // An edit that goes over the limit is dropped whole, not cut down. With
                        // maxLength 100, a paste that would take 95 characters to 105 leaves the
                        // text at 95. The filter lambda is rebuilt whenever maxLength or
                        // onValueChange changes.
                        onValueChange(newValue)
                    }
                }
            },
            textStyle =
            TextStyle(
                color = Color(0xFF060606),
                fontSize = 14.sp,
                lineHeight = 17.sp
            )
        )

        // The count uses String.length, which counts UTF-16 units, so a character outside the
        // Basic Multilingual Plane, such as many emoji, adds 2 to the shown count.
        Text(
            modifier =
            Modifier
                .padding(top = 8.dp)
                .constrainAs(inputSize) {
                    // The counter sits under the field, starting at the field's start edge, with
                    // 8dp of padding above it.
                    top.linkTo(input.bottom)
                    start.linkTo(input.start)
                },
            text = "${value.text.length}/${maxLength}（字）",
            style =
            TextStyle(
                color = Color(0xFF888888),
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        )

        // A full-width 0.5dp line placed directly under the counter separates the text area from
        // the pictures.
        Spacer(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = Color(0xFFD8D8D8))
                .constrainAs(divider) {
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(
                        inputSize.bottom,
                    )
                }
        )

        // There are 3 fixed columns with 12dp content padding and 8dp gaps. On a 360dp-wide grid,
        // each tile is (360 - 24 - 16) / 3, about 106.7dp wide, and aspectRatio makes it square.
        LazyVerticalGrid(
            state = listState,
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier =
            Modifier
                .heightIn(min = 0.dp, max = 500.dp)
                .constrainAs(grid) {
                    linkTo(parent.start, parent.end)
                    top.linkTo(divider.bottom, 0.dp)
                    // The 94dp margin keeps that much space between the grid's bottom and the
                    // parent's bottom.
                    bottom.linkTo(parent.bottom, 94.dp)
                }
        ) {
            // The shown list is the uploads plus the add tile while fewer than 9 are picked.
            itemsIndexed(
                items = uiState.fileShowList,
                contentType = { _, file ->
                    // These two content types keep item reuse within the add tile and the
                    // picture tiles.
                    if (file.isAdd) "0" else "2"
                }
            ) { index, file ->
                // A tap on the add tile opens the picker; a tap on a picture opens its preview.
                Box(
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clickable(interactionSource = null, indication = null) {
                            // The index is the tile's position in fileShowList, so it counts the
                            // add tile as well as the pictures.
                            onUploadResult(file.isAdd, index)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The add tile shows a bundled drawable. Every other tile loads its picture
                    // from the file's path.
                    if (file.isAdd) {
                        Image(
                            painter = painterResource(id = R.drawable.app_bg_photo_list_add),
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                            contentDescription = "\u6dfb\u52a0\u56fe\u7247",
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Coil loads filePath in the background, and Crop fills the square tile
                        // without stretching the picture.
                        AsyncImage(
                            model = file.filePath,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Crop
                        )
                        // Drawn after the picture so it sits on top and takes the taps inside it.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .background(Color(0xB3000000), RoundedCornerShape(15.dp))
                                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
                                .align(Alignment.BottomCenter)
                                .clickable(interactionSource = null, indication = null) {
                                    // The overlay passes only the tile's grid index to
                                    // pickMediaLauncher, and it does not call onUploadResult.
                                    pickMediaLauncher(index)
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The label's white text sits on a translucent black pill with 15dp
                            // corners, so it stays readable over any picture.
                            Text(
                                text = "删除",
                                color = Color.White,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 15.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

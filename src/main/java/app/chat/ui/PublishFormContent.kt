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
import androidx.compose.foundation.lazy.grid.items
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
import com.zennovo.velnolix.common.data.UploadFileData
import androidx.compose.material3.Text

@Composable
fun PublishContent(
    uiState: DynamicPublishUiState,
    listState: LazyGridState,
    ctx: Context, // 传入上下文
    value: TextFieldValue,
    maxLength: Int,
    onValueChange: (TextFieldValue) -> Unit,
    onUploadResult: (Boolean, Int) -> Unit,
    pickMediaLauncher: (UploadFileData) -> Unit
) {
    ConstraintLayout {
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
                    // The hint is drawn only while the field is empty and before innerTextField,
                    // so typed text and the cursor sit on top of it.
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
                    // Tying both ends to the parent top with bias 0 pins the field to the top
                    // edge.
                    linkTo(parent.top, parent.top, bias = 0f)
                },
            // 只接受不超过字数上限的输入
            onValueChange = remember(maxLength, onValueChange) {
                { newValue: TextFieldValue ->
                    if (newValue.text.length <= maxLength) {
                        // An edit that would pass maxLength is dropped whole, not cut down. With
                        // maxLength 200 and 195 characters typed, pasting 10 more leaves the field
                        // unchanged.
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

        // Renders as, for example, "12/200（字）", counted in UTF-16 chars, the same measure the
        // input filter uses.
        Text(
            modifier =
            Modifier
                .padding(top = 8.dp)
                .constrainAs(inputSize) {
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
                    // The 94.dp bottom margin keeps space below the grid, and heightIn caps it at
                    // 500.dp.
                    bottom.linkTo(parent.bottom, 94.dp)
                }
        ) {
            // Keys must be unique, so two files sharing an id make the lazy grid throw.
            items(
                items = uiState.files,
                key = { file -> file.id },
                contentType = { file ->
                    when {
                        // These three content types keep item reuse within the add tile, tiles
                        // showing delete, and plain tiles.
                        file.isAdd -> "0"
                        uiState.showDeleteFor == file.id -> "1"
                        else -> "2"
                    }
                }
            ) { file ->

                UploadGridOpt().show(
                    file = file,
                    ctx = ctx,
                    pickMediaLauncher = pickMediaLauncher,
                    onUploadResult = onUploadResult
                )
            }
        }
    }
}

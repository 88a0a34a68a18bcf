/*
 * Draws a filter sheet with up to three groups of chips (author, emotion, online status) in
 * wrapping rows, plus close, clean and apply buttons. The composable keeps no selection state of
 * its own: a chip tap calls onSelectClick with all three indices, replacing only the index for the
 * tapped group. The highlight changes only after the caller passes the new indices back in. Apply
 * turns the current indices into strings through onConfirmClick, and SelectItem draws each chip by
 * comparing its index with the selected index for its group.
 */
package ui.dialog.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * The author group is drawn only when dialogMode is 0, while the emotion and online groups are
 * always drawn. If onSelectClick or onConfirmClick is null, the matching taps do nothing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AdvancedFilterDialog(
  dialogMode: Int, // 0: 显示作者筛选
  authSelectIndex: Int,
  emotionSelectIndex: Int,
  onlineSelectIndex: Int,
  authList: ArrayList<String>,
  emotionList: ArrayList<String>,
  onlineList: ArrayList<String>,
  onSelectClick: ((Int, Int, Int) -> Unit)?,
  onConfirmClick: ((String, String, String) -> Unit)?,
  onDialogClose: () -> Unit, // 关闭对话框
) {
  // The sheet is white and rounds only its top two corners by 13.dp, leaving the bottom corners
  // square.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(false) { }
      .wrapContentHeight()
      .background(
        color = Color.White,
        shape = RoundedCornerShape(
          topStart = 13.dp,
          topEnd = 13.dp,
          bottomEnd = 0.dp,
          bottomStart = 0.dp,
        )
      ),
    contentAlignment = Alignment.TopStart,
  ) {
    Column(
      modifier = Modifier
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The close icon is pushed to the end edge by align(Alignment.End), and tapping it calls
      // onDialogClose.
      Box(
        modifier = Modifier
          .padding(
            top = 12.dp,
            end = 12.dp,
          )
          .align(Alignment.End)
          .clickable { onDialogClose() },
        contentAlignment = Alignment.TopStart,
      ) {
        Image(
          modifier = Modifier
            .size(12.dp),
          painter = painterResource(id = R.drawable.ic_dialog_close),
          contentDescription = null
        )
      }
      // The title is centred, while the group headings below keep the Column's start alignment
      // with a 12.dp start padding.
      Text(
        modifier = Modifier
          .align(Alignment.CenterHorizontally)
          .padding(top = 8.dp),
        text = stringResource(id = R.string.global_filter),
        color = Color.Black,
        style = TextStyle(
          fontSize = 19.sp,
          fontWeight = FontWeight.Bold,
        )
      )
      // 作者
      if (dialogMode == 0) {
        // This heading and its chip row appear only in mode 0, so other modes start directly with
        // the emotion group.
        Text(
          modifier = Modifier
            .padding(
              start = 12.dp,
              top = 31.dp,
            ),
          text = stringResource(id = R.string.global_filter_author),
          color = Color.Black,
          style = TextStyle(
            fontSize = 14.sp,
          )
        )
        // ContextualFlowRow wraps chips onto new lines as width runs out and asks for
        // authList.size items by index. For example, with indices (0, 2, 1), tapping author chip 3
        // calls onSelectClick(3, 2, 1).
        ContextualFlowRow(
          modifier = Modifier
            .padding(
              start = 6.dp,
              top = 12.dp,
              end = 6.dp,
              bottom = 0.dp,
            )
            .fillMaxWidth(),
          itemCount = authList.size,
          content = { index ->
            SelectItem(
              selectedIndex = authSelectIndex,
              index = index,
              content = authList[index],
              onItemClick = {
                onSelectClick?.invoke(it, emotionSelectIndex, onlineSelectIndex)
              }
            )
          }
        )
      }

      // 情绪
      Text(
        modifier = Modifier
          .padding(
            start = 12.dp,
            top = 31.dp,
          ),
        text = stringResource(id = R.string.global_filter_emotion),
        color = Color.Black,
        style = TextStyle(
          fontSize = 14.sp,
        )
      )
      // The tapped index replaces only the middle argument. For example, with indices (0, 2, 1),
      // tapping emotion chip 4 calls onSelectClick(0, 4, 1).
      ContextualFlowRow(
        modifier = Modifier
          .padding(
            start = 6.dp,
            top = 12.dp,
            end = 6.dp,
            bottom = 0.dp,
          )
          .fillMaxWidth(),
        itemCount = emotionList.size,
        content = { index ->
          SelectItem(
            selectedIndex = emotionSelectIndex,
            index = index,
            content = emotionList[index],
            onItemClick = {
              onSelectClick?.invoke(authSelectIndex, it, onlineSelectIndex)
            }
          )
        }
      )

      // 在线状态
      Text(
        modifier = Modifier
          .padding(
            start = 12.dp,
            top = 17.dp,
          ),
        text = stringResource(id = R.string.global_filter_online),
        color = Color.Black,
        style = TextStyle(
          fontSize = 14.sp,
        )
      )
      // The tapped index replaces only the last argument. Bottom padding is left at its default of
      // zero, the same as the rows above.
      ContextualFlowRow(
        modifier = Modifier
          .padding(
            start = 6.dp,
            top = 12.dp,
            end = 6.dp,
          )
          .fillMaxWidth(),
        itemCount = onlineList.size,
        content = { index ->
          SelectItem(
            selectedIndex = onlineSelectIndex,
            index = index,
            content = onlineList[index],
            onItemClick = {
              onSelectClick?.invoke(authSelectIndex, emotionSelectIndex, it)
            }
          )
        }
      )

      // 操作
      Row(
        modifier = Modifier
          .padding(
            top = 25.dp,
            bottom = 23.dp,
          ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        // Padding comes before background, so the 12.dp start gap stays outside the grey fill.
        // weight(1f) splits the row width equally with the apply button.
        Box(
          modifier = Modifier
            .weight(1f)
            .height(42.dp)
            .padding(start = 12.dp)
            .background(
              color = Color(0xffedeef1),
              shape = RoundedCornerShape(12.dp)
            )
            .clickable {
              // Tapping clean only calls onDialogClose; the selection indices are left for the
              // caller to handle.
              onDialogClose()
            },
          contentAlignment = Alignment.Center,
        ) {
          // The fontWeight argument sets Medium on top of the style, which gives only the font
          // size.
          Text(
            text = stringResource(id = R.string.global_clean),
            color = Color(0xffbcc1cf),
            style = TextStyle(
              fontSize = 15.sp,
            ),
            fontWeight = FontWeight.Medium,
          )
        }
        // Start and end padding of 12.dp each gives a 12.dp gap between the two buttons and a
        // 12.dp right margin. An index outside its list's bounds, such as -1, sends an empty
        // string for that group through getOrNull instead of throwing.
        Box(
          modifier = Modifier
            .weight(1f)
            .height(42.dp)
            .padding(start = 12.dp, end = 12.dp)
            .background(
              color = Color(0xff727ffe),
              shape = RoundedCornerShape(12.dp)
            )
            .clickable {
              // Reports the selected entry of each list. The dialog does not close itself here, so
              // the caller must call close if that is wanted.
              onConfirmClick?.invoke(
                authList.getOrNull(authSelectIndex) ?: "",
                emotionList.getOrNull(emotionSelectIndex) ?: "",
                onlineList.getOrNull(onlineSelectIndex) ?: "",
              )
            },
          contentAlignment = Alignment.Center,
        ) {
          Text(
            text = stringResource(id = R.string.global_apply),
            color = Color(0xffffffff),
            style = TextStyle(
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium,
            ),
          )
        }
      }
    }
  }
}

/**
 * Draws one chip that is highlighted when selectedIndex equals its own index and passes that index
 * back on tap. Passing null for interactionSource and indication removes the ripple.
 */
@Composable
fun SelectItem(
  selectedIndex: Int,
  index: Int,
  content: String,
  onItemClick: (index: Int) -> Unit
) {
  // Keying on both values recomputes selected whenever the caller passes a new selectedIndex, so
  // the highlight moves to the newly chosen chip.
  val selected = remember(selectedIndex, index) {
    selectedIndex == index
  }
  // The 6.dp outer padding, added to the row's 6.dp side padding, puts each chip's fill 12.dp from
  // the sheet edge, in line with the 12.dp headings.
  Box(
    modifier = Modifier
      .padding(6.dp)
      .background(
        color = Color(
          if (selected) {
            // A selected chip has a white fill, so it stands out against the grey of the
            // unselected chips.
            0xffffffff
          } else {
            // An unselected chip uses the same grey for fill and border, so its border blends into
            // the fill.
            0xfff8f8f8
          }
        ),
        shape = RoundedCornerShape(15.dp)
      )
      .border(
        width = 1.dp,
        color = Color(
          if (selected) {
            // A selected chip gets a 1.dp border in the accent colour, the same colour as the
            // apply button.
            0xff727ffe
          } else {
            0xfff8f8f8
          }
        ),
        shape = RoundedCornerShape(15.dp)
      )
      .clickable(
        interactionSource = null,
        indication = null,
      ) { onItemClick(index) },
    contentAlignment = Alignment.TopStart,
  ) {
    Text(
      modifier = Modifier
        .padding(
          start = 16.dp,
          top = 6.dp,
          end = 16.dp,
          bottom = 6.dp,
        ),
      text = content,
      color = Color(
        if (selected) {
          // The label also turns the accent colour when selected and stays black otherwise.
          0xff727ffe
        } else {
          0xff000000
        }
      ),
      style = TextStyle(
        fontSize = 12.sp,
      )
    )
  }
}

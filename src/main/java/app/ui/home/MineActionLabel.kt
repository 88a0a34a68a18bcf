/*
 * Fills its parent with a tappable area that holds a centered label. The label shows one of two
 * string resources depending on loggedIn, both in the same 13 sp semibold style. Tap handling goes
 * entirely to AuthClickHandler, which receives every value this class holds; the label itself
 * reads only loggedIn.
 */
package app.ui.home

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ui.basic.ContentVisibilityState
import ui.basic.DialogState
import mine.MineUiState

class MineActionLabel(
    val loggedIn: Boolean,
    val viewModel: ContentVisibilityState,
    val session: DialogState,
    val context: Context,
    val onClick: () -> Unit,
    val state: State<MineUiState>,
    val onLongClick: () -> Unit,
    val tabIndex: Int,
    val onAction: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // A new AuthClickHandler is built each time this function composes, since it is not
        // wrapped in remember. It is given all nine constructor values in declaration order.
        Box(
            modifier = Modifier.Companion.fillMaxSize().clickable(onClick = AuthClickHandler(this.loggedIn, this.viewModel, this.session, this.context, this.onClick, this.state, this.onLongClick, this.tabIndex, this.onAction)),
            contentAlignment = Alignment.Companion.Center
        ) {
            Text(
                text = if (loggedIn) {
                    stringResource(2131755631)
                } else {
                    stringResource(2131755632)
                },
                color = Color(4294967295L),
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Companion.W600,
                    lineHeight = 19.sp
                )
            )
        }
    }
}

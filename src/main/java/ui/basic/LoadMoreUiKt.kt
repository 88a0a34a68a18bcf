/*
 * Shows an indeterminate red circular spinner centred in a full-width strip 30 dp tall. No
 * progress value is passed, so the spinner animates on its own. Callers only place it and supply
 * no state.
 */
package ui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadMoreUI() {
    // wrapContentSize shrinks the inner box to its content and centres it, so the 20 dp spinner
    // leaves 5 dp above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(Color(0xffffff))
            .wrapContentSize(Alignment.Center),
        contentAlignment = Alignment.Center
    ) {
        // The 4 dp stroke takes up a fifth of the spinner's 20 dp size.
        CircularProgressIndicator(
            strokeWidth = 4.dp,
            modifier = Modifier.size(20.dp),
            color = Color(0xFFC30D23),
            backgroundColor = Color(0xffffff)
        )
    }
}

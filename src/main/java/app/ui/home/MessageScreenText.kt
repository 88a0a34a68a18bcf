/*
 * Centers one fixed line of localized text within all the space its parent gives, in 12 sp
 * semibold with a 16 sp line height.
 */
package app.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object MessageScreenText : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier.Companion.fillMaxSize(),
            contentAlignment = Alignment.Companion.Center
        ) {
            Text(
                text = stringResource(2131755605),
                color = Color(4294967295L),
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Companion.W600,
                    lineHeight = 16.sp
                )
            )
        }
    }
}

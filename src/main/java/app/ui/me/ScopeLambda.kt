/*
 * Lets a column-scoped body be called as a plain composable. The class keeps the ColumnScope it is
 * built with, and invoke re-enters that scope to draw.
 */
package app.ui.me

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * Body of the member page's agreement prompt, drawn in the dialog's column: the agreement tip and
 * the agreement's name, centred.
 */
class ScopeLambda(private val scope: ColumnScope) {
    @Composable
    operator fun invoke() {
        // Entering the stored scope makes Modifier.align available; without a ColumnScope
        // receiver, align does not resolve.
        with(scope) {
            // The two strings are joined with no separator, so any space between them must already
            // be in the resources.
            Text(
                text = stringResource(R.string.text_tips_sign_agreement) + stringResource(R.string.text_sign_agreement),
                color = Color(0xFF787B86),
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                style = TextStyle(fontSize = 13.sp, lineHeight = 20.sp, textAlign = TextAlign.Center),
            )
        }
    }
}

/*
 * Shows one centred block and calls back once from a single effect after a fixed wait. The
 * callback gets the same localized string that the column displays, so the receiver sees the text
 * that is on screen.
 */
package app.ui.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import kotlinx.coroutines.delay

/**
 * The splash's welcome page: logo and app name. Once it has been shown for a moment it confirms
 * with the app name, which lets a signed-in user go on to home.
 */
@Composable
fun SplashScreenContent(onConfirm: (String) -> Unit) {
    // This is read during composition because stringResource is composable; the effect's coroutine
    // captures this value instead of looking the string up itself.
    val appName = stringResource(R.string.app_name)
    // Keyed on Unit, the effect starts once when the content enters composition and does not
    // restart on recomposition. If the content leaves composition before the 1000 ms pass, the
    // coroutine is cancelled and onConfirm is never called.
    LaunchedEffect(Unit) {
        delay(1000)
        onConfirm(appName)
    }
    // The column fills the screen and centres on both axes, so the logo, the 12 dp gap and the
    // name sit together as one block in the middle.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_icon),
            contentDescription = null,
            modifier = Modifier.size(72.dp)
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = appName,
            color = Color(0xFF232832),
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.W600)
        )
    }
}

/*
 * Draws the minor-protection settings screen: a full-size white column holding a centered top bar,
 * whose back action calls onBack, and below it a padded Surface whose body comes from
 * MinorProtectionContentLambda. The settings view model, focus requester, password state and UI
 * state pass straight through to that body, so it reads and writes the same password state the
 * caller owns.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.wallet.MySettingsUiState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.basic.TopCenterAppBar
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

@Composable
fun MinorProtectionContent(
    modifier: Modifier,
    mainViewModel: MainViewModel,
    onBack: () -> Unit,
    context: Context,
    settingViewModel: MySettingViewModel,
    passwordRequester: FocusRequester,
    password: MutableState<String>,
    uiState: State<MySettingsUiState>
) {
    // A fresh Modifier is used here, so the caller's modifier reaches only the Surface below.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color(0xFFFFFFFF))
    ) {
        TopCenterAppBar(
            stringResource(2131755714),
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.W600, lineHeight = 24.sp),
            onBack = { onBack() }
        )
        Surface(
            modifier = modifier.fillMaxSize().background(Color.White).padding(20.dp)
        ) {
            // The lambda object is built and called at once; it gets the outer Column scope rather
            // than the Surface's.
            MinorProtectionContentLambda(this@Column, settingViewModel, passwordRequester, password, uiState)()
        }
    }
}

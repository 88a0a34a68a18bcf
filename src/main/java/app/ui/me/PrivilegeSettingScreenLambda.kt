/*
 * Builds a settings screen body as a composable lambda. It places a top app bar with a back action
 * above a weighted column that holds a LazyColumn of privilege rows. The rows come from
 * PrivilegeLazyLambda kind 0, which reads the list from privilegeManager and hands each entry,
 * together with viewModel, to its switch item. The three Boolean parameters of the returned lambda
 * are ignored.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import ui.basic.TopCenterAppBar
import app.navigation.PopAction

fun PrivilegeSettingScreenLambda(
    nav: () -> Unit,
    privilegeManager: MutableState<*>,
    viewModel: MemberViewModel
): @Composable (Boolean, Boolean, Boolean) -> Unit = { _: Boolean, _: Boolean, _: Boolean ->
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = stringResource(R.string.privacy_setting)
            // Keyed on nav, so the same onBack instance survives recompositions until nav itself
            // changes.
            val onBack: () -> Unit = remember(nav) { { nav() } }
            TopCenterAppBar(
                title = title,
                onBack = onBack
            )
            // weight(1f) gives this column all the height left under the app bar, so the
            // LazyColumn inside it gets a bounded height.
            Column(
                modifier= Modifier
                    .weight(weight=1f, fill=true)
                    .background(Color(0xFFFFFBF6)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Kind 0 selects the list-row branch. The count of 0 is passed but unused by that
                // branch.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 6.dp),
                    content = PrivilegeLazyLambda(0, 0, privilegeManager, viewModel)
                )
            }
        }
    }

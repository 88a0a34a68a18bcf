/*
 * Holds the expanded flag, the user data and the menu action so that invoking the object renders
 * UserDetailAboutUI with them.
 */
package app.ui.compose

import app.ui.me.ActionLambda
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.UserInfoData

class UserInfoHeaderContent(
    private val expanded: Boolean,
    private val userInfo: UserInfoData,
    private val menuContent: ActionLambda,
) {
    @Composable
    operator fun invoke() {
        UserDetailAboutUI(
            expanded,
            userInfo,
            menuContent
        )
    }
}

package ui.login2

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.tencent.imsdk.v2.V2TIMManager
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.LauncherTest

/** A stored session and the privacy choice made lead from the launcher straight to the tab host. */
class SessionRestoreTest : LauncherTest() {

    @Test
    fun aStoredSessionRefreshesTheUserAndOpensMain() {
        val user = backend.user("13800000002", "Mira", signIn = true)
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        val tab = context.getString(R.string.home_tab_mine)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        // The refresh's user signature from the backend signs the user in to IM.
        compose.waitUntil(10_000) { V2TIMManager.getInstance().loginUser == user.id }
        assertEquals(user.id, V2TIMManager.getInstance().loginUser)
        compose.onNodeWithText(context.getString(R.string.phone_login)).assertDoesNotExist()
    }
}

package ui.login2

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.tencent.imsdk.v2.V2TIMManager
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.Backend

/** Job 10: a stored session and the privacy choice made lead from the launcher straight to the tab host. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SessionRestoreTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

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

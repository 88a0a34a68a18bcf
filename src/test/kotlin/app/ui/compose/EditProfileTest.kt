package app.ui.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Backend

/** Job 24: a new user (feeling 0) opens the edit page from their own profile, and its feeling picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditProfileTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        waitFor { shown(text) }
        compose.onAllNodesWithText(text)[0].performClick()
    }

    @Test
    fun newUserEditsFeelingFromTheirProfile() {
        val me = backend.user("13800000091", "Newbie", signIn = true).apply { sex = 0; birth = "1999-09-09" }
        Singleton.getInstance().userSex = 0
        val scenario = backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap(context.getString(R.string.home_tab_mine))
        tap(context.getString(R.string.mine_home_page))
        tap("编辑资料")
        // With feeling 0 the page opens (it used to fail on the feeling's label) and the
        // feeling's picker opens on its default.
        tap("感情")
        waitFor { shown("选择感情状态") }
        assertEquals(0, me.feeling)
    }
}

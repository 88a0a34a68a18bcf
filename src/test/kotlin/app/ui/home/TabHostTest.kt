package app.ui.home

import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import backend.AppVersion
import backend.UrgentNotice
import com.zennovo.velnolix.R
import com.zennovo.velnolix.ui.activity.MainActivity
import java.io.File
import main.MainPageState
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import testing.LauncherTest

/** On the tab host: double back to leave, the update download, the urgent notice, the notification prompt, the home list's pages. */
class TabHostTest : LauncherTest() {

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** Waits, letting the main looper's clock run on (the app's delays need it), until [done] holds. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /** A signed-in female user opens the app from the launcher and agrees to the privacy policy: the tab host shows. */
    private fun openTabHost(): ActivityScenario<MainActivity> {
        backend.user("13800000051", "Me", signIn = true).sex = 0
        // A fresh process starts on the first tab; the selected tab is static state that outlives a test here.
        MainPageState.currentTab.intValue = 0
        val app = backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        waitFor { shown(context.getString(R.string.home_tab_mine)) > 0 }
        return app
    }

    private fun activity(app: ActivityScenario<MainActivity>): ComponentActivity {
        var activity: ComponentActivity? = null
        app.onActivity { activity = it }
        return activity!!
    }

    @Test
    fun backOnceWarnsAndTwiceLeavesTheApp() {
        val activity = activity(openTabHost())
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_text)!!.text
        assertEquals("再按一次退出应用", toast.toString())
        assertFalse(activity.isFinishing)
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(activity.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun continueDownloadsTheNewVersionAndOpensTheInstaller() {
        val apk = ByteArray(4096) { (it * 31).toByte() }
        backend.state.versions += AppVersion(2, "2.0.0", "修复已知问题", false,
            backend.state.putFile("apk/velnolix-2.0.0.apk", "application/vnd.android.package-archive", apk), "0.1M")
        // This phone's user has allowed the app to install packages.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        openTabHost()
        waitFor { shown(context.getString(R.string.found_new_version)) > 0 }
        compose.onNodeWithText(context.getString(R.string.btn_update_download_continue)).performClick()
        var install: Intent? = null
        waitFor { install = shadowOf(context).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_VIEW }; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("com.zennovo.velnolix.fileprovider", install!!.data!!.authority)
        assertArrayEquals(apk, File(context.cacheDir, "new_version.apk").readBytes())
    }

    @Test
    fun anUrgentNoticeOnTheBackendShowsItsDialog() {
        backend.state.urgent = UrgentNotice(null, "今晚二十二点停机维护")
        openTabHost()
        waitFor { shown("今晚二十二点停机维护") > 0 }
    }

    @Test
    fun theNotificationPromptShowsWhileNotificationsAreOff() {
        val app = openTabHost()
        compose.onNodeWithText(context.getString(R.string.home_tab_chat)).performClick()
        val open = context.getString(R.string.message_notice_open)
        waitFor { shown(open) > 0 }
        // Notifications switched on in the system settings: back in the app, the prompt is gone.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        app.moveToState(Lifecycle.State.STARTED)
        app.moveToState(Lifecycle.State.RESUMED)
        waitFor { shown(open) == 0 }
    }

    @Test
    fun withNotificationsOnTheTaskCenterReportsTheNotificationTask() {
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        openTabHost()
        compose.onNodeWithText(context.getString(R.string.home_tab_mine)).performClick()
        waitFor { compose.onAllNodes(hasText("做任务", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("做任务", substring = true)).performClick()
        waitFor { backend.state.userByPhone("13800000051")!!.notifyEnabled }
    }

    @Test
    fun theHomeListShowsEachUserOnceAndItsSecondPageAfterAScroll() {
        // 25 men, the oldest online last: the first page holds 20, the second the five oldest.
        val now = LocalDateTime.now()
        for (i in 1..25) backend.user("139000000%02d".format(i), "U%02d".format(i)).apply { sex = 1; lastOnline = now.minusMinutes(i.toLong()) }
        openTabHost()
        waitFor { shown("U01") > 0 }
        assertEquals(1, shown("U01"))
        // The pager and, inside it, the grid scroll to an index; the grid is the later of the two.
        val lists = hasScrollToIndexAction() and hasAnyDescendant(hasText("U", substring = true))
        for (swipe in 1..15) {
            if (shown("U25") > 0) break
            compose.onAllNodes(lists).onLast().performTouchInput { swipeUp() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        waitFor { shown("U25") > 0 }
        assertEquals(1, shown("U25"))
    }

    /** A tapped tab turns the pager to its page, which shows that tab's users on the screen. */
    @Test
    fun aTappedTabShowsItsUsers() {
        backend.user("13900000001", "Ben").sex = 1
        openTabHost()
        compose.onNodeWithText("新人").performClick()
        waitFor { compose.onAllNodesWithText("Ben").fetchSemanticsNodes().any { it.boundsInRoot.width > 0f } }
    }
}

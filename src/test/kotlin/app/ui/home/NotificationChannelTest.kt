/*
 * Launches the app signed in and accepts the privacy prompt. It then waits for both the tab host
 * and the app's notification channel, and checks that the activity asked for POST_NOTIFICATIONS
 * alone.
 */
package app.ui.home

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zennovo.velnolix.R
import com.zennovo.velnolix.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.LauncherTest

/** Non-UI: the start sets up the app's notification channel and, while notifications are off, asks for them. */
class NotificationChannelTest : LauncherTest() {

    @Test
    fun theStartSetsUpTheChannelAndAsksForNotifications() {
        backend.user("13800000061", "Nora", signIn = true)
        // Captured through onActivity so its shadow can be read for the permission request later.
        lateinit var activity: MainActivity
        backend.launchApp().onActivity { activity = it }
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Each poll runs the main looper 50 ms on, letting delayed start-up work run. Both the
        // mine tab and the channel must appear within 15 s.
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodesWithText(context.getString(R.string.home_tab_mine)).fetchSemanticsNodes().isNotEmpty() &&
                manager.getNotificationChannel("mi_hua_channel") != null
        }
        // The request may come after the channel exists, so it gets a separate wait of its own.
        compose.waitUntil(5_000) { shadowOf(activity).lastRequestedPermission != null }
        // The array must hold exactly one permission. It was never granted here, so notifications
        // are off.
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}

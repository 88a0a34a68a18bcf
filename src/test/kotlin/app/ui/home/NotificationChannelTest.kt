package app.ui.home

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.zennovo.velnolix.R
import com.zennovo.velnolix.ui.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Backend

/** Non-UI (issue 17): the start sets up the app's notification channel and, while notifications are off, asks for them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationChannelTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theStartSetsUpTheChannelAndAsksForNotifications() {
        backend.user("13800000061", "Nora", signIn = true)
        lateinit var activity: MainActivity
        backend.launchApp().onActivity { activity = it }
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        compose.waitUntil(15_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodesWithText(context.getString(R.string.home_tab_mine)).fetchSemanticsNodes().isNotEmpty() &&
                manager.getNotificationChannel("mi_hua_channel") != null
        }
        compose.waitUntil(5_000) { shadowOf(activity).lastRequestedPermission != null }
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}

/*
 * Drives the update flow from launch to the installer, then sends the package-added broadcast and
 * waits for the downloaded APK in the cache to disappear. A local waitFor advances the main
 * looper's clock while polling, so the app's delayed work runs.
 */
package app.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.AppVersion
import com.zennovo.velnolix.R
import java.io.File
import java.time.Duration
import main.MainPageState
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.LauncherTest

/** The update's non-UI part: once the downloaded version is installed, its APK is deleted. */
class ApkInstalledTest : LauncherTest() {

    /**
     * Each poll idles the main looper by 50 ms, so posted delays elapse. If done() is still false
     * after 10 s, waitUntil fails the test.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    @Test
    fun theInstalledPackageDeletesTheDownloadedApk() {
        // Registers version 2 with a file of 4096 zero bytes served by the backend, which makes
        // the app show the new-version prompt.
        backend.state.versions += AppVersion(2, "2.0.0", "修复已知问题", false,
            backend.state.putFile("apk/velnolix-2.0.0.apk", "application/vnd.android.package-archive", ByteArray(4096)), "0.1M")
        // Allows the app to request package installs, so the flow can go on to the installer.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        backend.user("13800000071", "Me", signIn = true)
        // The selected tab is static state that can outlive an earlier test, so it is reset to the
        // first tab.
        MainPageState.currentTab.intValue = 0
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        waitFor { compose.onAllNodesWithText(context.getString(R.string.found_new_version)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.btn_update_download_continue)).performClick()
        val apk = File(context.cacheDir, "new_version.apk")
        // The ACTION_VIEW start means the installer was opened, so the APK was written before the
        // broadcast below.
        waitFor { shadowOf(context).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // The URI carries the app's own package name, announced as just added.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.zennovo.velnolix")))
        waitFor { !apk.exists() }
    }
}

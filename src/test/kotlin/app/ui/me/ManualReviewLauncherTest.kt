package app.ui.me

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import backend.operator
import com.zennovo.velnolix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.answerPicker
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * From the launcher: with the manual review offered, the real-person page's badge opens the
 * labour page; the avatar tile's picture and the camera tile's photo go up, and 下一步 hands both
 * to the operator's review. Declining the consent page leaves the verification.
 */
class ManualReviewLauncherTest : LauncherTest() {

    @Test
    fun theAvatarAndACameraPhotoGoToTheManualReview() {
        val user = backend.user("13800000083", "Ava", signIn = true)
        backend.server.operator("authconf OPPO 3 on")
        // The user has allowed notifications and the camera: no system dialog stands in the way.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA)
        backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        compose.tap(context.getString(R.string.mine_real_person_auth))
        compose.tap("立即认证")
        compose.tap("同意协议并继续")
        compose.tap(context.getString(R.string.has_been_certified))
        compose.tap(context.getString(R.string.conform_ch_up_ava))
        val avatarPicker = compose.answerPicker(context)
        // The picker ignores a tap that comes within 600 ms of the one before (its DoubleUtils).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        compose.tap("拍摄")
        compose.answerPicker(context, before = avatarPicker)
        // The photo goes up after its pick; 下一步 is refused (照片不存在) until it is, so it is tapped until the review arrives.
        val end = System.currentTimeMillis() + 20_000
        while (backend.state.artificialReviews.none { it.userId == user.id } && System.currentTimeMillis() < end) {
            if (compose.shown("下一步")) compose.tap("下一步")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(200)
        }
        assertEquals(0, backend.state.artificialReviews.single().status)
    }

    @Test
    fun decliningTheConsentGoesBackToTheMineTab() {
        backend.user("13800000084", "Ada", signIn = true)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        compose.tap(context.getString(R.string.mine_real_person_auth))
        compose.tap("立即认证")
        compose.waitFor { compose.shown("同意协议并继续") && !compose.shown("提交认证") }
        // The consent page's first click is its back icon (it has no text).
        compose.tap(hasClickAction())
        compose.waitFor { compose.shown(context.getString(R.string.home_tab_mine)) && !compose.shown("提交认证") }
    }
}

package ui.login2

import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.captcha.CaptchaDialog
import backend.AuthApi
import backend.CaptchaPuzzle
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.R
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Backend
import testing.answerPicker
import testing.LauncherTest

/** From the splash to the phone-number login, its slider captcha and the SMS code, or the password, and a new number's registration. */
class PhoneLoginTest : LauncherTest() {
    private val phone = "13800000001"

    /** Every semantics node on the screen, in the order they are drawn. */
    private fun nodes(): List<SemanticsNode> {
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk(compose.onNode(isRoot(), useUnmergedTree = true).fetchSemanticsNode())
        return nodes
    }

    private fun tap(node: SemanticsNode) = compose.runOnUiThread { node.config[SemanticsActions.OnClick].action!!() }

    /** Waits, letting the main looper's clock run on (view layout and the app's delays need it), until [done] holds. */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitForText(text: String) = waitFor { shown(text) }

    /** From the launcher to the phone-number login, where [phone] is typed, the terms agreed and get-code tapped. */
    private fun getCode(phone: String) {
        backend.launchApp()
        // The privacy dialog shows until agreed once; the app's store of that outlives a test.
        val agree = context.getString(R.string.TXT_READ_CAREFULLY)
        waitFor { shown(agree) || shown(context.getString(R.string.phone_login)) }
        if (shown(agree)) compose.onNodeWithText(agree).performClick()
        waitForText(context.getString(R.string.phone_login))
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        // The agreement's checkbox is the control just before its label.
        val nodes = nodes()
        val label = nodes.indexOfFirst { textOf(it) == context.getString(R.string.agree_policy_text) }
        tap(nodes.subList(0, label).last { it.config.contains(SemanticsActions.OnClick) })
        compose.onNodeWithText(context.getString(R.string.type_pro_id)).performClick()
    }

    /** From the launcher to the captcha dialog that get-code opens. */
    private fun openCaptcha(): CaptchaDialog {
        getCode(phone)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && phone in backend.state.lastCaptchaByPhone }
        return ShadowDialog.getLatestDialog() as CaptchaDialog
    }

    /** Drags the slider as a finger does until the piece sits over the hole, then lets go. */
    private fun slide(dialog: CaptchaDialog, x: Int) {
        val bar = dialog.dragView.progressBar!!
        waitFor { bar.isEnabled && dialog.dragView.drag_fl_content.width > 0 }
        // The slider's whole track moves the piece across the picture less the piece's own width.
        val end = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * x.toFloat() / (CaptchaPuzzle.WIDTH - CaptchaPuzzle.PIECE)
        fun touch(action: Int, at: Float) = compose.runOnUiThread {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        }
        touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat())
        touch(MotionEvent.ACTION_MOVE, (bar.paddingLeft + end) / 2)
        touch(MotionEvent.ACTION_MOVE, end)
        touch(MotionEvent.ACTION_UP, end)
    }

    /** Solves the captcha; the app asks for the SMS code and opens the code page. Returns the code sent. */
    private fun solveCaptcha(): String {
        val dialog = openCaptcha()
        val captcha = backend.state.lastCaptchaByPhone[phone]!!
        slide(dialog, captcha.x)
        waitFor { backend.server.lastSmsCode(phone) != null }
        assertTrue(captcha.token !in backend.state.captchas)
        waitForText(context.getString(R.string.basic_verify_phone_number) + " " + phone)
        return backend.server.lastSmsCode(phone)!!
    }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString("")

    private fun enterCode(code: String) {
        compose.onNode(hasSetTextAction()).performTextInput(code)
        compose.onNodeWithText(context.getString(R.string.login_button)).performClick()
    }

    @Test
    fun getCodeAsksTheBackendForACaptchaAndShowsIt() {
        openCaptcha()
        val captcha = backend.state.lastCaptchaByPhone[phone]!!
        assertEquals(Backend.ANDROID_ID.let { java.util.UUID.nameUUIDFromBytes(it.toByteArray()).toString() }, captcha.deviceId)
        assertTrue(!captcha.verified)
    }

    @Test
    fun theSolvedCaptchaSendsTheCodeWhichSignsANewNumberUpForRegistration() {
        enterCode(solveCaptcha())
        waitForText(context.getString(R.string.add_user_info_submit))
        val user = backend.state.userByPhone(phone)!!
        assertTrue(!user.registered && backend.state.smsCodes[phone]!!.used)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStays() {
        val code = solveCaptcha()
        enterCode(if (code == "000000") "111111" else "000000")
        waitForText("验证码错误")
        compose.onNodeWithText(context.getString(R.string.basic_verify_phone_number) + " " + phone).assertExists()
        assertEquals(1, backend.state.smsCodes[phone]!!.tries)
        assertEquals(null, backend.state.userByPhone(phone))
    }

    /** The new number's profile (an avatar through the COS stand-in, sex, birthday) registers it and opens the tab host. */
    @Test
    fun aNewNumberCompletesItsProfileAndReachesTheTabHost() {
        enterCode(solveCaptcha())
        waitForText(context.getString(R.string.add_user_info_submit))
        // The avatar is the control just before the sex label; it opens the picture picker, which
        // hands back the picture the user picks.
        val nodes = nodes()
        val sexLabel = nodes.indexOfFirst { textOf(it) == context.getString(R.string.add_info_sex) }
        tap(nodes.subList(0, sexLabel).last { it.config.contains(SemanticsActions.OnClick) })
        val picker = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(PictureSelectorSupporterActivity::class.java.name, picker.component!!.className)
        compose.answerPicker(context, width = 64, height = 64)
        tap(compose.onNodeWithText(context.getString(R.string.sex_male_label) + "：").fetchSemanticsNode())
        waitForText(context.getString(R.string.gender_tips_confirm))
        compose.onNodeWithText(context.getString(R.string.gender_tips_confirm)).performClick()
        // The birthday sheet's year wheel, moved thirty years back from the year before this one.
        compose.onNodeWithText("请" + context.getString(R.string.add_info_birthday_select)).performClick()
        val year = LocalDate.now().year
        waitForText("${year - 1}年")
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("${year - 1}年")))
            .performScrollToIndex(100 * 50 + 70)
        waitForText("${year - 30}年")
        compose.onNodeWithText(context.getString(R.string.picker_confirm)).performClick()
        waitForText("${year - 30}年${LocalDate.now().monthValue}月${LocalDate.now().dayOfMonth}日")
        // Submit takes taps once every field is filled in, the avatar's upload included.
        val submit = compose.onNodeWithText(context.getString(R.string.add_user_info_submit))
        waitFor { SemanticsProperties.Disabled !in submit.fetchSemanticsNode().config }
        submit.performClick()
        waitForText(context.getString(R.string.home_tab_mine))
        val user = backend.state.userByPhone(phone)!!
        assertTrue(user.registered && backend.state.hosted(user.avatar))
        assertEquals(1, user.sex)
        assertEquals(LocalDate.now().minusYears(30).toString(), user.birth)
        assertEquals(user, backend.state.sessionUser(Singleton.getInstance().userToken))
    }

    /** Get-code for an account with a password opens the password screen, whose login leads to the tab host. */
    @Test
    fun anAccountWithAPasswordLogsInWithIt() {
        val user = backend.user("13800000003", "Lena").apply { password = AuthApi.hash("secret123") }
        getCode("13800000003")
        waitForText(context.getString(R.string.str_input_password_title))
        compose.onNode(hasSetTextAction()).performTextInput("secret123")
        compose.onNodeWithText(context.getString(R.string.empty_password)).performClick()
        waitForText(context.getString(R.string.home_tab_mine))
        assertEquals(user, backend.state.sessionUser(Singleton.getInstance().userToken))
        assertTrue("13800000003" !in backend.state.lastCaptchaByPhone)
    }
}

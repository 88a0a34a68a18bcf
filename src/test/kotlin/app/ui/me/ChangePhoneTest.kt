/*
 * Drives the launcher UI through a change of phone number against the in-process backend. It reads
 * the captcha position and the SMS codes from the backend's records instead of from the screen.
 * All waits go through waitFor, and the steps must run in order, because each screen appears only
 * after the previous step's server call has returned.
 */
package app.ui.me

import android.os.Looper
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.captcha.CaptchaDialog
import backend.CaptchaPuzzle
import com.zennovo.velnolix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.LauncherTest

/** Account and security's phone row, the bound phone's captcha and code, then the new number's. */
class ChangePhoneTest : LauncherTest() {
    private val phone = "13800000061"
    private val newPhone = "13900000062"

    /**
     * Polls for up to 10 seconds. Each poll first advances the Robolectric main looper by 50 ms,
     * so posted work and delayed callbacks get a chance to run before done() is checked.
     */
    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /**
     * Uses onAllNodesWithText, so zero matches returns false instead of failing the test.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Calls the node's OnClick action directly on the UI thread instead of sending a touch, and
     * throws if that action has no body.
     */
    private fun click(node: SemanticsNode) = compose.runOnUiThread { node.config[SemanticsActions.OnClick].action!!() }

    /** Taps the node showing [text] (or its nearest clickable parent), once it shows. */
    private fun tap(text: String) {
        waitFor { shown(text) }
        var node: SemanticsNode? = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
        // Climbs parent by parent until a node carries OnClick. If none does, node ends up null
        // and the next line throws.
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        click(node!!)
    }

    /** Drags the captcha's slider to the hole the backend placed for [number], as a finger does. */
    private fun solveCaptcha(number: String) {
        // The slider's target comes from the backend, so this waits for both the dialog and the
        // recorded hole position for this number.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && backend.server.lastCaptchaX(number) != null }
        val dialog = ShadowDialog.getLatestDialog() as CaptchaDialog
        val bar = dialog.dragView.progressBar!!
        // Waits for layout, because a zero bar.width would put the end of the drag at paddingLeft.
        waitFor { bar.isEnabled && dialog.dragView.drag_fl_content.width > 0 }
        // Maps the hole's x onto the bar's padded track. For example, with paddingLeft 10, width
        // 300 and paddingRight 10, and an x at half of WIDTH - PIECE, end = 10 + 280 / 2 = 150.
        val end = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * backend.server.lastCaptchaX(number)!!.toFloat() / (CaptchaPuzzle.WIDTH - CaptchaPuzzle.PIECE)
        fun touch(action: Int, at: Float) = compose.runOnUiThread {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, bar.height / 2f, 0))
        }
        touch(MotionEvent.ACTION_DOWN, bar.paddingLeft.toFloat())
        // Adds a halfway MOVE so the gesture is a drag rather than a jump from DOWN to the end.
        touch(MotionEvent.ACTION_MOVE, (bar.paddingLeft + end) / 2)
        touch(MotionEvent.ACTION_MOVE, end)
        touch(MotionEvent.ACTION_UP, end)
        // A code issued for the number shows the drag was accepted; the later lastSmsCode(...)!!
        // calls rely on this.
        waitFor { backend.server.lastSmsCode(number) != null }
    }

    @Test
    fun theBoundPhoneChangesAfterBothCodes() {
        val user = backend.user(phone, "Mira", signIn = true)
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        tap(context.getString(R.string.home_tab_mine))
        tap(context.getString(R.string.mine_settings))
        tap("账号与安全")
        tap(phone)
        // The bound phone first: captcha, its code, then next.
        tap("获取验证码")
        solveCaptcha(phone)
        // Assumes exactly one editable field on screen, since onNode fails if several match.
        compose.onNode(hasSetTextAction()).performTextInput(backend.server.lastSmsCode(phone)!!)
        tap("下一步")
        // The new number, the terms agreed (the checkbox just before their label), get-code.
        waitFor { shown("请输入新手机号") }
        compose.onNode(hasSetTextAction()).performTextInput(newPhone)
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk(compose.onNode(isRoot(), useUnmergedTree = true).fetchSemanticsNode())
        // The nodes are in depth-first pre-order, so the label's index splits the tree into the
        // nodes before it and the nodes after it.
        val label = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == "我已阅读并同意" }
        // Picks the last clickable node before the label, which is the agreement checkbox.
        click(nodes.subList(0, label).last { SemanticsActions.OnClick in it.config })
        tap("获取验证码")
        solveCaptcha(newPhone)
        // The code page signs in with the new number's code; the account takes the number.
        waitFor { shown(context.getString(R.string.login_button)) }
        compose.onNode(hasSetTextAction()).performTextInput(backend.server.lastSmsCode(newPhone)!!)
        compose.onNodeWithText(context.getString(R.string.login_button)).performClick()
        // The backend's user object is updated in place, so its phone field shows the change.
        waitFor { user.phone == newPhone }
        assertNull(backend.state.userByPhone(phone))
        // Exactly one user holds the new number, so the change moved the number to the existing
        // account and did not create a second one.
        assertEquals(1, backend.state.users.values.count { it.phone == newPhone })
    }
}

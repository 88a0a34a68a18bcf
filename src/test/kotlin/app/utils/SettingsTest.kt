package app.utils

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ui.me.EnvType
import com.velnolix.common.basic.Singleton
import com.velnolix.common.basic.getBooleanValue
import com.velnolix.common.basic.getIntValue
import com.velnolix.common.basic.getStringValue
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.utils.CryptoUtils
import com.zennovo.velnolix.ui.activity.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.LauncherTest

/** From the mine tab to settings, its rows' screens, help and feedback. */
class SettingsTest : LauncherTest() {
    private val phone = "13800000051"
    private lateinit var activity: MainActivity
    private lateinit var scenario: androidx.test.core.app.ActivityScenario<MainActivity>

    private fun waitFor(done: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Taps the node showing [text] (or its nearest clickable parent), once it shows. */
    private fun tap(text: String) {
        waitFor { shown(text) }
        var node: androidx.compose.ui.semantics.SemanticsNode? = compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode()
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        compose.runOnUiThread { node!!.config[SemanticsActions.OnClick].action!!() }
    }

    /** A signed-in user opens the mine tab from the launcher. */
    private fun openMine() {
        backend.user(phone, "Mira", signIn = true)
        scenario = backend.launchApp().apply { onActivity { activity = it } }
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        tap(context.getString(R.string.home_tab_mine))
    }

    private fun openSettings() {
        openMine()
        tap(context.getString(R.string.mine_settings))
        waitFor { shown("账号与安全") }
    }

    /** Each row opens its own screen (the overlay switch, notifications, minor mode). */
    @Test
    fun eachSettingsRowOpensItsOwnScreen() {
        openSettings()
        for ((row, screen) in listOf("音视频通话设置" to "悬浮窗权限", "新消息通知" to "消息设置", "未成年人保护模式" to "请输入密码", "账号与安全" to phone)) {
            tap(row)
            waitFor { shown(screen) }
            pressBack()
            waitFor { shown("关于「觅话」") }
        }
    }

    /** Account shows the bound phone; logging out ends the server's session and leads to the login. */
    @Test
    fun logoutEndsTheSessionAndOpensTheLogin() {
        openSettings()
        val token = Singleton.getInstance().userToken
        tap("账号与安全")
        waitFor { shown(phone) }
        tap("退出登录")
        waitFor { shown(context.getString(R.string.phone_login)) }
        assertNull(backend.state.sessionUser(token))
        assertEquals("", Singleton.getInstance().userToken)
    }

    /** A mismatched second entry is refused; a matching one turns the mode on, and the next start asks for it. */
    @Test
    fun minorModePasswordIsSetAndAskedForOnTheNextStart() {
        openSettings()
        tap("未成年人保护模式")
        fun enter(pin: String, prompt: String) {
            waitFor { shown(prompt) }
            compose.onNode(hasSetTextAction()).performTextInput(pin)
        }
        enter("1234", "请输入密码")
        enter("5678", "请再次输入密码")
        // The mismatch starts over from the first entry.
        waitFor { shown("请输入密码") && !shown("请再次输入密码") }
        assertFalse(runBlocking { getBooleanValue(context, "is_open_teenager_ui").first() })
        enter("1234", "请输入密码")
        enter("1234", "请再次输入密码")
        waitFor { shown("关于「觅话」") }
        assertTrue(runBlocking { getBooleanValue(context, "is_open_teenager_ui").first() })
        assertEquals("1234", CryptoUtils.decrypt(runBlocking { getStringValue(context, "teenager_password").first() }))

        // The next start: the app opens again, its stored choices kept.
        scenario.close()
        backend.launchApp()
        // This JVM's app read the privacy choice once, at its first start, so it asks again.
        val agree = context.getString(R.string.TXT_READ_CAREFULLY)
        waitFor { shown(agree) || shown("请输入密码") }
        if (shown(agree)) compose.onNodeWithText(agree).performClick()
        waitFor { shown("请输入密码") }
        compose.onNode(hasSetTextAction()).performTextInput("1234")
        waitFor { shown(context.getString(R.string.home_tab_mine)) && !shown("请输入密码") }
    }

    /** Help and feedback lists the hot questions, and a category tile its own. */
    @Test
    fun feedbackListsHotQuestionsAndEachCategorysOwn() {
        openMine()
        tap(context.getString(R.string.mine_help_feedback))
        val hot = backend.state.feedbackQuestions.filter { it.hot }
        waitFor { hot.all { shown(it.content) } }
        tap("金币问题")
        val gold = backend.state.feedbackQuestions.filter { it.type == 1 }
        waitFor { gold.all { shown(it.content) } }
        assertTrue(backend.state.feedbackQuestions.filter { it.type != 1 }.none { shown(it.content) })
    }

    /** The about row's hidden tap opens the backdoor, whose choice is the stored server setting. */
    @Test
    fun theBackdoorSwitchesTheServerSetting() {
        openSettings()
        tap("关于「觅话」")
        tap("http://192.168.5.171:8982/")
        waitFor { runBlocking { getIntValue(context, "baseUrlType", 1).first() } == EnvType.DEV.type }
    }

    /** An agreement row opens the page address the server's configuration gives for it. */
    @Test
    fun anAgreementRowOpensItsConfiguredPage() {
        openSettings()
        tap("用户使用协议")
        val link = Singleton.getInstance().configLink!!.first { it.type == "1" }.link
        var loaded: String? = null
        waitFor {
            loaded = webViews().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        assertEquals(link, loaded)
    }

    private fun pressBack() = compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

    private fun rootViews(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).filter { it.isShown }
    }

    private fun webViews(): List<WebView> {
        fun walk(v: View): List<WebView> = when (v) {
            is WebView -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        return rootViews().flatMap(::walk)
    }
}

package ui.login2

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.Backend
import backend.AuthApi
import com.velnolix.common.basic.Singleton

/** Jobs 5, 6 and 8: from the splash to the phone-number login, whose get-code asks for the slider captcha or the password. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PhoneLoginTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun getCodeAsksTheBackendForACaptchaAndShowsIt() {
        getCode("13800000001")
        compose.waitUntil(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true && "13800000001" in backend.state.lastCaptchaByPhone }
        val captcha = backend.state.lastCaptchaByPhone["13800000001"]!!
        assertEquals("5a1e7d0c3b9f2468".let { java.util.UUID.nameUUIDFromBytes(it.toByteArray()).toString() }, captcha.deviceId)
        assertTrue(!captcha.verified)
    }

    /** Job 8: get-code for an account with a password opens the password screen, whose login leads to the tab host. */
    @Test
    fun anAccountWithAPasswordLogsInWithIt() {
        val user = backend.user("13800000003", "Lena").apply { password = AuthApi.hash("secret123") }
        getCode("13800000003")
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.str_input_password_title)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("secret123")
        compose.onNodeWithText(context.getString(R.string.empty_password)).performClick()
        val tab = context.getString(R.string.home_tab_mine)
        compose.waitUntil(10_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(user, backend.state.sessionUser(Singleton.getInstance().userToken))
        assertTrue("13800000003" !in backend.state.lastCaptchaByPhone)
    }

    /** From the splash's agree to the phone-number login, where [phone] is typed, the terms agreed and get-code tapped. */
    private fun getCode(phone: String) {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5a1e7d0c3b9f2468")
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.phone_login)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        // The agreement's checkbox is the control just before its label.
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { nodes += node; node.children.forEach(::walk) }
        walk(compose.onNode(isRoot(), useUnmergedTree = true).fetchSemanticsNode())
        val label = nodes.indexOfFirst { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") == context.getString(R.string.agree_policy_text) }
        val checkbox = nodes.subList(0, label).last { it.config.contains(SemanticsActions.OnClick) }
        compose.runOnUiThread { checkbox.config[SemanticsActions.OnClick].action!!() }
        compose.onNodeWithText(context.getString(R.string.type_pro_id)).performClick()
    }
}

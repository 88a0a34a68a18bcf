package com.zennovo.velnolix

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zennovo.velnolix.ui.activity.MainActivity
import android.os.Process
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.velnolix.common.basic.Singleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowProcess
import testing.LauncherTest

/** The launcher opens MainActivity, whose splash asks for the privacy policy on a first start and then tries the one-click login. */
class SplashTest : LauncherTest() {

    @Test
    fun aFirstStartFromTheLauncherShowsThePrivacyDialog() {
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_PRIVACY_POLICY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).assertExists()
        compose.onNodeWithText(context.getString(R.string.TXT_REJECT_USE)).assertExists()
    }

    @Test
    fun agreeGoesOnToThePhoneLogin() {
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        // The phone stand-in is neither rooted nor an emulator, and no one is signed in, so the
        // splash moves on to the phone-number login.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.phone_login)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(context.getString(R.string.TXT_PRIVACY_POLICY)).assertDoesNotExist()
    }

    /** On a carrier network, agreeing logs the SIM's registered number in with one click. */
    @Test
    fun oneClickLogsTheSimsNumberInAndOpensTheTabHost() {
        val user = backend.user("13800000011", "Mia")
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(user.phone) }
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(context.getString(R.string.home_tab_mine)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(user, backend.state.sessionUser(Singleton.getInstance().userToken))
        assertTrue(backend.state.carrierTokens.isEmpty())
    }

    @Test
    fun declineLeavesTheApp() {
        var activity: MainActivity? = null
        backend.launchApp().onActivity { activity = it }
        compose.onNodeWithText(context.getString(R.string.TXT_REJECT_USE)).performClick()
        compose.waitUntil(10_000) { activity!!.isFinishing }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}

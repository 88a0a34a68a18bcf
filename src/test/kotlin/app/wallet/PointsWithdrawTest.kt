package app.wallet

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import backend.FaceOrder
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * Through MainActivity: a verified woman binds her Alipay account on the points page
 * and withdraws 5 元 of points to it. A class of its own: the app keeps the signed-in user for the
 * whole process, so this launcher test starts in a fresh one.
 */
class PointsWithdrawTest : LauncherTest() {

    private fun waitFor(text: String) = compose.waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) = compose.tap(text)

    @Test
    fun pointsWithdrawToTheBoundAccount() {
        val me = backend.user("13800000074", "Woman").apply { sex = 0; points = 600f; attestationStatus = 1; realNameStatus = 1 }
        backend.state.faceOrders["F1"] = FaceOrder("F1", me.id, 1, "李米", "110101199001011234", null, "n").apply { result = 1 }
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(me.phone) }
        backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap(context.getString(R.string.home_tab_mine))
        tap(context.getString(R.string.mine_my_wallet))
        tap(context.getString(R.string.text_my_integral))
        tap(context.getString(R.string.bind_third_account))
        waitFor(context.getString(R.string.enter_accounts))
        compose.waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("mia@example.com")
        tap(context.getString(R.string.confirm))
        waitFor("mia@example.com")
        tap("到账5元")
        tap(context.getString(R.string.txt_wallet_t17))
        compose.waitFor { backend.state.cashOuts.any { it.userId == me.id } }
        val out = backend.state.cashOuts.single { it.userId == me.id }
        assertEquals(5.0, out.rmb, 0.0)
        assertEquals("mia@example.com", out.zfbCode)
        assertEquals("李米", out.name)
    }
}

package app.wallet

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import backend.CashIn
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * Through MainActivity: the mine tab's 开通会员 opens the VIP center, whose 3-month plan
 * opens a member order at its price for Alipay, which (the stand-in) leaves it unpaid.
 */
class MemberCenterTest : LauncherTest() {

    @Test
    fun aPlansPurchaseEndsUnpaid() {
        val me = backend.user("13800000076", "Man").apply { sex = 1 }
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(me.phone) }
        backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        compose.tap("开通会员")
        compose.tap("3个月")
        compose.tap(hasText("我已阅读并同意", substring = true))
        compose.tap("立即开通")
        compose.waitFor { backend.state.cashIns.values.any { it.userId == me.id } }
        val order = backend.state.cashIns.values.single { it.userId == me.id }
        assertEquals(listOf("78", "3"), listOf(order.params["rechargeAmt"]!!.substringBefore('.'), order.params["memberType"]))
        assertFalse(order.paid)
        assertFalse(me.isMember())
    }

    /**
     * Through MainActivity: once the test's own call settles a member order, the member
     * centre's card opens the privacy switches; one switched reaches the server, and the page
     * opened again shows it on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMembersPrivacySwitchIsSavedAndShownAgain() {
        val me = backend.user("13800000077", "Man").apply { sex = 1 }
        backend.state.cashIns["C1"] = CashIn("C1", me.id, mapOf("rechargeAmt" to "78", "memberType" to "3"))
        backend.state.confirmPayment("C1")
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(me.phone) }
        val app = backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        compose.tap("开通会员")
        compose.tap(context.getString(R.string.privacy_setting))
        // The switch is the clickable on the secret mode row's line.
        val switch = {
            compose.waitFor { compose.shown(context.getString(R.string.secret_mode)) }
            val row = compose.onNodeWithText(context.getString(R.string.secret_mode)).fetchSemanticsNode().boundsInRoot.center.y
            val nodes = compose.onAllNodes(hasClickAction())
            nodes[nodes.fetchSemanticsNodes().indexOfFirst { abs(it.boundsInRoot.center.y - row) < it.boundsInRoot.height }]
        }
        switch().performClick()
        compose.waitFor { me.memberSettings["hideOnlineStatus"] == 1 }
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.tap(context.getString(R.string.privacy_setting))
        compose.waitFor {
            // The screen as drawn, read at the switch's middle: the "on" picture.
            val at = switch().fetchSemanticsNode().boundsInRoot.center
            var colour = 0
            app.onActivity { a ->
                val root = a.window.decorView
                val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).apply { root.draw(Canvas(this)) }
                colour = screen.getPixel(at.x.toInt(), at.y.toInt()) and 0xFFFFFF
            }
            colour == 0x727FFE
        }
    }
}

package app.wallet

import androidx.compose.ui.test.hasText
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * Job 51 through MainActivity: the mine tab's 开通会员 opens the VIP center, whose 3-month plan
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
}

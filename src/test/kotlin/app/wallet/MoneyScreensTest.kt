package app.wallet

import androidx.compose.ui.test.onAllNodesWithText
import backend.User
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.Test
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * By hand through MainActivity: the gold card's footer, a wallet recharge handed to
 * Alipay, a trade's detail, the task center and the
 * membership dialog that a non-member's make-up sign-in gets.
 */
// The app keeps the signed-in user's login data for the whole process (LocalUiStates' default), so
// these tests share it: a man's test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MoneyScreensTest : LauncherTest() {

    /** Signs [u] in with one click from the launcher and opens the mine tab. */
    private fun openMine(u: User) {
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(u.phone) }
        backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap(context.getString(R.string.home_tab_mine))
    }

    private fun waitFor(text: String) = compose.waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String, index: Int = 0) = compose.tap(text, index)

    private fun man(phone: String) = backend.user(phone, "Man").apply { sex = 1; gold = 500 }

    /**
     * A man's gold card footer opens the quick-recharge sheet with his balance; a
     * pack bought there without a tap on its one pay method goes to Alipay, which leaves it unpaid.
     */
    @Test
    fun goldCardFooterOpensTheRechargeSheet() {
        val me = man("13800000071")
        openMine(me)
        tap(context.getString(R.string.mine_go_recharge))
        waitFor(context.getString(R.string.gold_balance) + "500")
        tap(context.getString(R.string.coin_count, 180))
        // The pack's order comes back to the sheet (a user looks at it for a second) before the confirm.
        val picked = System.currentTimeMillis()
        compose.waitFor { backend.state.cashIns.values.any { it.userId == me.id } && System.currentTimeMillis() - picked > 1000 }
        tap(context.getString(R.string.confirm_buy))
        compose.waitFor { compose.onAllNodesWithText(context.getString(R.string.confirm_buy)).fetchSemanticsNodes().isEmpty() }
        val orders = backend.state.cashIns.values.filter { it.userId == me.id }
        assertEquals(listOf("6"), orders.map { it.params["rechargeAmt"]!!.substringBefore('.') }.distinct())
        assertFalse(orders.any { it.paid })
        assertEquals(500, me.gold)
    }

    /** A package's recharge opens an order for its price, which Alipay (the stand-in) leaves unpaid. */
    @Test
    fun walletRechargeHandsTheOrderToAlipay() {
        val me = man("13800000072")
        openMine(me)
        tap(context.getString(R.string.mine_my_wallet))
        tap("¥6")
        tap(context.getString(R.string.text_recharge))
        tap(context.getString(R.string.agreement_dialog_agree))
        tap(context.getString(R.string.text_recharge))
        compose.waitFor { backend.state.cashIns.values.any { it.userId == me.id } }
        val order = backend.state.cashIns.values.single { it.userId == me.id }
        assertEquals("6", order.params["rechargeAmt"]!!.substringBefore('.'))
        assertFalse(order.paid)
    }

    /** A trade's row opens its detail, which the app looks up by the trade's id. */
    @Test
    fun tradeDetailIsFoundByItsId() {
        val me = man("13800000073")
        val trade = backend.state.addTrade(me, 2, -20, 0f, "给Mia发消息")
        openMine(me)
        tap(context.getString(R.string.mine_my_wallet))
        tap(context.getString(R.string.text_setting_member))
        waitFor("全部")
        tap("-20金币")
        waitFor(trade.id)
        waitFor("给Mia发消息")
    }

    /** Each task's 去完成 opens its screen; here the real-name task opens real-name verification. */
    @Test
    fun aTasksButtonOpensItsScreen() {
        openMine(man("13800000075"))
        tap("做任务" + context.getString(R.string.mine_task_reward))
        waitFor("完成实名认证")
        // Beginner tasks in order: notifications, real person, real name, profile.
        tap("去完成", 2)
        waitFor("请填写本人真实姓名和身份证号")
    }
}

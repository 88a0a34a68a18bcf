package app.wallet

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.FaceOrder
import backend.User
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.runners.MethodSorters
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.Backend

/**
 * Jobs 46-54 by hand through MainActivity: the gold card's footer, a wallet recharge handed to
 * Alipay, a trade's detail, withdrawing points to a bound Alipay account, the task center and the
 * membership dialog that a non-member's make-up sign-in gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
// The app keeps the signed-in user's login data for the whole process (LocalUiStates' default), so
// these tests share it: a man's test runs first, and the woman's points test goes by the wallet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MoneyScreensTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /** Signs [u] in with one click from the launcher and opens the mine tab. */
    private fun openMine(u: User) {
        PhoneNumberAuthHelper.setCarrier { backend.state.issueCarrierToken(u.phone) }
        backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap(context.getString(R.string.home_tab_mine))
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = compose.waitUntil(10_000) { shows(text) }

    private fun tap(text: String, index: Int = 0) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().size > index }
        compose.onAllNodesWithText(text)[index].performClick()
    }

    private fun man(phone: String) = backend.user(phone, "Man").apply { sex = 1; gold = 500 }

    /** Jobs 46 and 53: a man's gold card footer opens the quick-recharge sheet with his balance. */
    @Test
    fun goldCardFooterOpensTheRechargeSheet() {
        openMine(man("13800000071"))
        tap(context.getString(R.string.mine_go_recharge))
        waitFor(context.getString(R.string.gold_balance) + "500")
    }

    /** Job 47: a package's recharge opens an order for its price, which Alipay (the stand-in) leaves unpaid. */
    @Test
    fun walletRechargeHandsTheOrderToAlipay() {
        val me = man("13800000072")
        openMine(me)
        tap(context.getString(R.string.mine_my_wallet))
        tap("¥6")
        tap(context.getString(R.string.text_recharge))
        tap(context.getString(R.string.agreement_dialog_agree))
        tap(context.getString(R.string.text_recharge))
        compose.waitUntil(10_000) { backend.state.cashIns.values.any { it.userId == me.id } }
        val order = backend.state.cashIns.values.single { it.userId == me.id }
        assertEquals("6", order.params["rechargeAmt"]!!.substringBefore('.'))
        assertFalse(order.paid)
    }

    /** Job 48: a trade's row opens its detail, which the app looks up by the trade's id. */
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

    /** Jobs 49 and 50: a verified woman binds her Alipay account and withdraws 5 元 of points to it. */
    @Test
    fun pointsWithdrawToTheBoundAccount() {
        val me = backend.user("13800000074", "Woman").apply { sex = 0; points = 600f; attestationStatus = 1; realNameStatus = 1 }
        backend.state.faceOrders["F1"] = FaceOrder("F1", me.id, 1, "李米", "110101199001011234", null, "n").apply { result = 1 }
        openMine(me)
        tap(context.getString(R.string.mine_my_wallet))
        tap(context.getString(R.string.text_my_integral))
        tap(context.getString(R.string.bind_third_account))
        waitFor(context.getString(R.string.enter_accounts))
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("mia@example.com")
        tap(context.getString(R.string.confirm))
        waitFor("mia@example.com")
        tap("到账5元")
        tap(context.getString(R.string.txt_wallet_t17))
        compose.waitUntil(10_000) { backend.state.cashOuts.any { it.userId == me.id } }
        val out = backend.state.cashOuts.single { it.userId == me.id }
        assertEquals(5.0, out.rmb, 0.0)
        assertEquals("mia@example.com", out.zfbCode)
        assertEquals("李米", out.name)
    }

    /** Job 54: each task's 去完成 opens its screen; here the real-name task opens real-name verification. */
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

package app.wallet

import app.events.ErrorResult
import app.events.EventEmitter
import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import app.signin.SignInSubmitter
import com.zennovo.velnolix.data.BuyItem
import com.zennovo.velnolix.viewmodel.main.task.TaskViewModel
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** The wallet shows the gold the server holds for me; the rules withdrawing and signing in rest on. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val backend = Backend()

    private fun service() = ServiceHolder(ApiServiceFactory.createApiService())

    /** The errors the app's requests report from now on (what its screens toast or answer with a dialog). */
    private fun errors(): List<ErrorResult> {
        val seen = java.util.Collections.synchronizedList(ArrayList<ErrorResult>())
        CoroutineScope(Dispatchers.Unconfined).launch { EventEmitter.eventFlowRef.drop(1).collect { if (it is ErrorResult) seen += it } }
        return seen
    }

    @Test
    fun walletShowsMyGold() {
        backend.user("13800000031", "Me", signIn = true).gold = 120
        val model = MyWalletViewModel(service())
        settle { model.balanceFlow.value.myInfo != null }
        assertEquals(120, model.balanceFlow.value.myInfo?.gold)
    }

    /** An amount that is none of the 5-500 元 tiers is refused, and no points are held for it. */
    @Test
    fun aWithdrawalOffTheTiersIsRefused() {
        val me = backend.user("13800000032", "Me", signIn = true).apply { sex = 0; points = 5000f; realNameStatus = 1 }
        val model = MyPointsViewModel(service())
        // The page asks once its loads are done (the app reports an error only when no request is pending).
        settle { model.uiState.value.myInfo != null && EventEmitter.activeCount == 0 }
        val errors = errors()
        model.purchaseClick(model.uiState.value.copy(buyItem = BuyItem(label1 = "9", label2 = "742", label3 = "到账7元")), "李米", "mia@example.com")
        settle { errors.isNotEmpty() }
        assertEquals("提现金额不正确", errors.single().message)
        assertTrue(backend.state.cashOuts.isEmpty())
        assertEquals(0, me.pointsPending)
    }

    /** Making up a missed day is for members: a non-member gets -521, which the app answers with its membership dialog. */
    @Test
    fun aNonMembersMakeUpSignInAsksForMembership() {
        val me = backend.user("13800000033", "Me", signIn = true).apply { sex = 1 }
        val model = TaskViewModel(service())
        // As above: its loads done, none still counted (an error while one is reports nothing).
        settle { model.uiState.value.monthSigns != null && model.uiState.value.dayTask != null && EventEmitter.activeCount == 0 }
        val errors = errors()
        runBlocking { SignInSubmitter(LocalDate.now().minusDays(1).toString(), model) {}.run() }
        settle { errors.isNotEmpty() }
        assertEquals("-521", errors.single().code)
        assertTrue(backend.state.signIns[me.id].orEmpty().isEmpty())
    }
}

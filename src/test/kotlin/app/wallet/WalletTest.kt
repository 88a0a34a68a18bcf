package app.wallet

import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import com.zennovo.velnolix.viewmodel.me.MyWalletViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** Job 47: the wallet shows the gold the server holds for me. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun walletShowsMyGold() {
        backend.user("13800000031", "Me", signIn = true).gold = 120
        val model = MyWalletViewModel(ServiceHolder(ApiServiceFactory.createApiService()))
        settle { model.balanceFlow.value.myInfo != null }
        assertEquals(120, model.balanceFlow.value.myInfo?.gold)
    }
}

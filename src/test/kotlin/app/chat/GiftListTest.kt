/*
 * Checks, against the test backend, that the gift view model's fetch returns the backend's gift
 * catalogue in the same order, with each entry's name and price matching.
 */
package app.chat

import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import com.zennovo.velnolix.data.GiftItem
import com.zennovo.velnolix.viewmodel.chat.GiftViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend

/** The gift sheet lists the server's gift catalogue with its prices. */
@RunWith(RobolectricTestRunner::class)
class GiftListTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun giftSheetListsTheCatalogue() {
        backend.user("13800000061", "Me", signIn = true)
        val model = GiftViewModel(ServiceHolder(ApiServiceFactory.createApiService()))
        var gifts: List<Any>? = null
        // runBlocking holds the test until fetchGiftList returns. If its callback never ran, gifts
        // stays null and the !! below fails the test.
        runBlocking { fetchGiftList(model) { gifts = it } }
        // Prices are compared as strings: a backend price whose toString is "10" must arrive as
        // giftPrice "10". Whole lists are compared, so order and count matter.
        assertEquals(
            backend.state.gifts.map { it.name to it.price.toString() },
            gifts!!.map { (it as GiftItem).giftName to it.giftPrice },
        )
    }
}

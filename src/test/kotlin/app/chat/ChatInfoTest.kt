/*
 * Tests how chat settings load the other user through the app's real API client against the test
 * backend. A found profile lands in the view model's state, a server refusal arrives as an
 * ErrorResult on the event flow, and a closed port becomes a network-failure event. Each test
 * signs in first and builds a fresh ChatMoreViewModel.
 */
package app.chat

import app.events.ErrorResult
import app.events.EventEmitter
import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** Chat settings load the other user through the app's own client and result events. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signIn() {
        backend.user("13800000001", "Me", signIn = true)
    }

    private fun model() = ChatMoreViewModel(ServiceHolder(ApiServiceFactory.createApiService()))

    /**
     * Fails if no event was emitted, since last() on an empty replay cache throws.
     */
    private fun lastEvent() = EventEmitter.eventFlow.replayCache.last()

    @Test
    fun chatSettingsShowTheOtherUser() {
        val model = model()
        val peer = backend.user("13800000002", "Peer")
        runBlocking { fetchChatInfo(model, peer.id) }
        // The state can update after the fetch returns, so the test waits for the profile before
        // reading it.
        settle { model.uiState.value.userInfoData != null }
        assertEquals("Peer", model.uiState.value.userInfoData?.nickName)
    }

    @Test
    fun serverRefusalReachesTheEventFlow() {
        val model = model()
        runBlocking { fetchChatInfo(model, "no-such-user") }
        val event = lastEvent() as ErrorResult
        assertEquals("500", event.code)
        assertEquals("用户不存在", event.message)
        assertNull(model.uiState.value.userInfoData)
    }

    @Test
    fun closedPortIsANetworkFailure() {
        // ServerSocket(0) takes a free port and use closes it again, so the base URL points where
        // nothing listens.
        Singleton.getInstance().baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        runBlocking { fetchChatInfo(model(), "anyone") }
        val event = lastEvent() as ErrorResult
        assertEquals("10002", event.code)
        assertTrue(event.message.startsWith("Network call failed"))
    }
}

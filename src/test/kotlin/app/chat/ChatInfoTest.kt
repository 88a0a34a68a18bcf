package app.chat

import app.events.ErrorResult
import app.events.EventEmitter
import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import backend.BackendServer
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.viewmodel.chat.ChatMoreViewModel
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** Job 39 (chat settings) loads the other user through the app's own client and result events. */
@RunWith(RobolectricTestRunner::class)
class ChatInfoTest {
    private val server = BackendServer()

    @Before
    fun signIn() {
        Singleton.getInstance().baseUrl = "http://127.0.0.1:${server.start(0)}/"
        val me = server.state.createUser("13800000001")
        Singleton.getInstance().userToken = server.state.openSession(me)
    }

    @After
    fun stop() = server.stop()

    private fun model() = ChatMoreViewModel(ServiceHolder(ApiServiceFactory.createApiService()))

    private fun lastEvent() = EventEmitter.eventFlow.replayCache.last()

    @Test
    fun chatSettingsShowTheOtherUser() {
        val peer = server.state.createUser("13800000002").apply { nickName = "Peer"; registered = true }
        val model = model()
        runBlocking { fetchChatInfo(model, peer.id) }
        shadowOf(Looper.getMainLooper()).idle()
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
        val closed = ServerSocket(0).use { it.localPort }
        Singleton.getInstance().baseUrl = "http://127.0.0.1:$closed/"
        runBlocking { fetchChatInfo(model(), "anyone") }
        val event = lastEvent() as ErrorResult
        assertEquals("10002", event.code)
        assertTrue(event.message.startsWith("Network call failed"))
    }
}

package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.BackendState
import backend.BackendState.Companion.FOLLOW
import backend.User
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.ImStore
import com.tencent.imsdk.v2.V2TIMMessage
import com.zennovo.velnolix.R
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.Backend

/** Jobs 31 and 33-39 from the launcher: the message tab, a chat with another user and its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val im = ImStore.getInstance()

    private fun user(phone: String, nick: String, signIn: Boolean = false) =
        backend.user(phone, nick, signIn).also { backend.state.imProfile(it) }

    /** Lets the app run, its clock going on as a phone's does, until [what] holds (at most 30 s). */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        compose.waitForIdle()
    }

    private fun waitFor(text: String) = until {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        waitFor(text)
        compose.onAllNodes(hasText(text, substring = true))[0].performClick()
        compose.waitForIdle()
    }


    /** The app from the launcher, past the privacy policy, on its message tab. */
    private fun openMessageTab() {
        backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap(context.getString(R.string.home_tab_chat))
    }

    /** Opens the conversation with [nick] from the message tab. */
    private fun openChat(nick: String) {
        openMessageTab()
        tap(nick)
        waitFor(context.getString(R.string.base_enter))
    }

    private fun messages(from: User, to: User): List<V2TIMMessage> =
        im.getMessages(from.id, to.id).filter { it.isSelf }

    @Test
    fun job35_aTextGoesOutFromAConversationRow() {
        val me = user("13800000101", "Ann", signIn = true)
        val bob = user("13800000102", "Bob")
        im.sendTextMessage(bob.id, me.id, "hello", "")
        openChat("Bob")
        compose.onNode(hasSetTextAction()).performTextInput("first words")
        tap(context.getString(R.string.base_enter))
        until { messages(me, bob).any { it.textElem?.text == "first words" } }
        assertEquals(listOf(1), backend.state.chats.filter { it.fromId == me.id }.map { it.msgType })
    }

    @Test
    fun job36_aPickedPhotoGoesOutAsAnImageMessage() {
        val me = user("13800000111", "Ann", signIn = true)
        val bob = user("13800000112", "Bob")
        im.sendTextMessage(bob.id, me.id, "hello", "")
        val photo = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        openChat("Bob")
        tap("发送照片")
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { path = photo.absolutePath }))
        until { messages(me, bob).any { it.imageElem != null } }
        assertEquals(listOf(2), backend.state.chats.filter { it.fromId == me.id }.map { it.msgType })
    }

    @Test
    fun job37_aChosenGiftCostsGoldAndGoesOutAsAGiftMessage() {
        val me = user("13800000121", "Ann", signIn = true).apply { gold = 1000 }
        val bob = user("13800000122", "Bob")
        val gift = backend.state.gifts.first()
        im.sendTextMessage(bob.id, me.id, "hello", "")
        openChat("Bob")
        tap("赠送礼物")
        tap(gift.name)
        tap("赠送")
        until { messages(me, bob).any { it.customElem != null } }
        assertTrue(String(messages(me, bob).first { it.customElem != null }.customElem.data).contains("gift_message"))
        assertEquals(1000 - gift.price, me.gold)
    }

    @Test
    fun job37_tooLittleGoldSendsNoGift() {
        val me = user("13800000131", "Ann", signIn = true)
        val bob = user("13800000132", "Bob")
        im.sendTextMessage(bob.id, me.id, "hello", "")
        openChat("Bob")
        tap("赠送礼物")
        tap(backend.state.gifts.first().name)
        tap("赠送")
        val end = System.currentTimeMillis() + 2000
        until { System.currentTimeMillis() > end }
        assertTrue(backend.state.chats.isEmpty())
        assertTrue(messages(me, bob).none { it.customElem != null })
    }

    @Test
    fun job31_anUnreadConversationClearsWhenOpened() {
        val me = user("13800000141", "Bea", signIn = true)
        val ann = user("13800000142", "Ann")
        im.sendTextMessage(ann.id, me.id, "are you there", "")
        openMessageTab()
        // While unread, the row offers points for a reply instead of the last message.
        waitFor("[回复得积分")
        tap("Ann")
        waitFor("are you there")
        until { im.getMessages(me.id, ann.id).all { it.isRead } }
    }

    @Test
    fun job38_aPaidMessageShowsTheReplyForPointsTip() {
        val me = user("13800000151", "Bea", signIn = true)
        val ann = user("13800000152", "Ann")
        val deadline = BackendState.fmt(LocalDateTime.now().plusHours(24))
        im.sendTextMessage(ann.id, me.id, "paid words",
            """{"isPay":"1","tradeAmt":"10","accountType":"0","replayStr":"24小时","replayValidTime":"$deadline"}""")
        openChat("Ann")
        waitFor("24小时内回复对方可以获得积分")
    }

    @Test
    fun job39_chatSettingsFollowReachesTheServer() {
        val me = user("13800000161", "Ann", signIn = true)
        val bob = user("13800000162", "Bob")
        im.sendTextMessage(bob.id, me.id, "hello", "")
        openChat("Bob")
        compose.onNode(hasContentDescription("更多")).performClick()
        tap(context.getString(R.string.chat_more_follow))
        until { backend.state.relations.any { it.fromId == me.id && it.toId == bob.id && it.type == FOLLOW } }
    }

    @Test
    fun job33_aProfileVisitorShowsInTheVisitorList() {
        val me = user("13800000171", "Bea")
        val ann = user("13800000172", "Ann", signIn = true)
        kotlinx.coroutines.runBlocking { app.nav.ApiServiceFactory.createApiService().getOtherUserHomepage(me.id) }
        backend.signIn(me)
        openMessageTab()
        tap(context.getString(R.string.visit))
        waitFor("Ann")
    }
}

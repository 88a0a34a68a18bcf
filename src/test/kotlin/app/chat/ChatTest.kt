package app.chat

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.swipeLeft
import backend.BackendState
import java.time.LocalDateTime
import org.junit.Assert.assertTrue
import backend.User
import com.tencent.imsdk.v2.ImStore
import com.tencent.imsdk.v2.V2TIMMessage
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import testing.answerPicker
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * From the launcher: the message tab, a chat with another user and its settings.
 * Each job is a class of its own, so each starts the app in a fresh process: the app keeps its
 * signed-in user in static state.
 */
abstract class ChatSteps : LauncherTest() {
    protected val im: ImStore = ImStore.getInstance()

    protected fun user(phone: String, nick: String) = backend.user(phone, nick).also { backend.state.imProfile(it) }

    protected fun waitFor(done: () -> Boolean) = compose.waitFor(done)

    protected fun shown(matcher: SemanticsMatcher) = compose.shown(matcher)

    protected fun tap(matcher: SemanticsMatcher) = compose.tap(matcher)

    protected fun tapText(text: String) = tap(hasText(text, substring = true))

    /** Opens the app signed in as [me], on its message tab. */
    protected fun openMessageTab(me: User) {
        backend.signIn(me)
        backend.launchApp()
        tapText(context.getString(R.string.TXT_READ_CAREFULLY))
        tapText(context.getString(R.string.home_tab_chat))
    }

    /** Opens [me]'s conversation with [nick] from the message tab. */
    protected fun openChat(me: User, nick: String) {
        openMessageTab(me)
        tapText(nick)
        waitFor { shown(hasText(context.getString(R.string.base_enter))) }
    }

    /** From the open chat, picks a 40x30 picture of one colour, as the picker hands it back, and waits until it went out. */
    protected fun sendPhoto(from: User, to: User) {
        tapText("发送照片")
        compose.answerPicker(context, width = 40, height = 30)
        waitFor { sent(from, to).any { it.imageElem != null } }
    }

    protected fun sent(from: User, to: User): List<V2TIMMessage> = im.getMessages(from.id, to.id).filter { it.isSelf }
}

class ChatTextTest : ChatSteps() {
    @Test
    fun aTextReachesTheOtherUsersConversationUnread() {
        val ann = user("13800000101", "Ann")
        val bob = user("13800000102", "Bob")
        im.sendTextMessage(bob.id, ann.id, "hello", "")
        openChat(ann, "Bob")
        compose.onNode(hasSetTextAction()).performTextInput("first words")
        tapText(context.getString(R.string.base_enter))
        waitFor { sent(ann, bob).any { it.textElem?.text == "first words" } }
        assertEquals(listOf(1), backend.state.chats.filter { it.fromId == ann.id }.map { it.msgType })
        // Bob's side holds it unread.
        assertEquals(listOf("first words"), im.getMessages(bob.id, ann.id).filter { !it.isRead }.map { it.textElem?.text })
    }
}

// The phone's graphics, which decode the picked file for real.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPhotoTest : ChatSteps() {
    @Test
    fun aPickedPhotoGoesOutAsAnImageMessage() {
        val ann = user("13800000111", "Ann")
        val bob = user("13800000112", "Bob")
        im.sendTextMessage(bob.id, ann.id, "hello", "")
        openChat(ann, "Bob")
        sendPhoto(ann, bob)
        assertEquals(listOf(2), backend.state.chats.filter { it.fromId == ann.id }.map { it.msgType })
    }
}

class ChatGiftTest : ChatSteps() {
    @Test
    fun aGiftCostsGoldAndOneBeyondTheGoldIsRefused() {
        val ann = user("13800000121", "Ann").apply { gold = 15 }
        val bob = user("13800000122", "Bob")
        val rose = backend.state.gifts.first { it.price == 10 }
        im.sendTextMessage(bob.id, ann.id, "hello", "")
        openChat(ann, "Bob")
        tapText("赠送礼物")
        tapText(rose.name)
        tap(hasText("赠送"))
        waitFor { sent(ann, bob).any { it.customElem != null } }
        assertTrue(String(sent(ann, bob).first { it.customElem != null }.customElem.data).contains("gift_message"))
        assertEquals(5, ann.gold)
        // The second rose costs more than is left: the server refuses it and no gift goes out.
        tapText("赠送礼物")
        tapText(rose.name)
        tap(hasText("赠送"))
        waitFor { shown(hasText(context.getString(R.string.gold_balance), substring = true)) }
        assertEquals(listOf(5, 1), listOf(ann.gold, backend.state.chats.size))
        assertEquals(1, sent(ann, bob).count { it.customElem != null })
    }
}

class ChatTipTest : ChatSteps() {
    @Test
    fun aPaidMessageShowsTheReplyForPointsTipToItsReceiver() {
        val bea = user("13800000151", "Bea")
        val ann = user("13800000152", "Ann")
        val deadline = BackendState.fmt(LocalDateTime.now().plusHours(24))
        im.sendTextMessage(ann.id, bea.id, "paid words",
            """{"isPay":"1","tradeAmt":"10","accountType":"0","replayStr":"24小时","replayValidTime":"$deadline"}""")
        openChat(bea, "Ann")
        waitFor { shown(hasText("温馨提示：24小时内回复对方可以获得积分")) }
    }
}

class ChatMoreTest : ChatSteps() {
    /** Opens the chat settings; the chat leaves the screen once they are shown. */
    private fun openMore() {
        tap(hasContentDescription("更多"))
        waitFor { shown(hasText(context.getString(R.string.chat_more_report))) && !shown(hasText(context.getString(R.string.base_enter))) }
    }

    @Test
    fun followReachesTheServer() {
        val ann = user("13800000161", "Ann")
        val bob = user("13800000162", "Bob")
        im.sendTextMessage(bob.id, ann.id, "hello", "")
        openChat(ann, "Bob")
        openMore()
        tapText(context.getString(R.string.chat_more_follow))
        waitFor { backend.state.follows(ann.id, bob.id) }
    }
}

class ConversationListTest : ChatSteps() {
    @Test
    fun allReadClearsTheCountAndSwipeDeletesTheRow() {
        val bea = user("13800000141", "Bea")
        val ann = user("13800000142", "Ann")
        im.sendTextMessage(ann.id, bea.id, "are you there", "")
        openMessageTab(bea)
        // While unread, a row offers points for a reply instead of its last message.
        waitFor { shown(hasText("[回复得积分")) }
        tap(hasContentDescription(context.getString(R.string.all_read)))
        tap(hasText("确定"))
        waitFor { im.getMessages(bea.id, ann.id).all { it.isRead } && !shown(hasText("[回复得积分")) }
        compose.onAllNodes(hasText("Ann"))[0].performTouchInput { swipeLeft(centerX, centerX - 400f) }
        // The opened row shows 删除 at its right end, where the finger then taps.
        compose.onAllNodes(hasText("删除"))[0].performTouchInput { click(androidx.compose.ui.geometry.Offset(width - 60f, centerY)) }
        waitFor { !shown(hasText("Ann")) }
    }
}

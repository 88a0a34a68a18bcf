package app.ui.home

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import backend.Comment
import backend.Dynamic
import backend.User
import com.zennovo.velnolix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.answerPicker
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * From the launcher: the 互动 tab's feed (精选, 最新, delete own), publishing, a comment and
 * the author's dynamic notices, and a report with text and a photo. Each job is a class of its
 * own, so each starts the app in a fresh process: the app keeps its signed-in user in static state.
 */
abstract class DynamicFeedSteps : LauncherTest() {

    protected fun waitFor(done: () -> Boolean) = compose.waitFor(done)

    protected fun shown(matcher: SemanticsMatcher) = compose.shown(matcher)

    protected fun tap(matcher: SemanticsMatcher) = compose.tap(matcher)

    protected fun tapText(text: String) = tap(hasText(text))

    /** Opens the app signed in as [user] and goes to the 互动 tab. */
    protected fun openFeed(user: User) {
        backend.signIn(user)
        backend.launchApp()
        compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
        tapText(context.getString(R.string.home_tab_interaction))
    }

    /** Taps 最新 until its items show: a tap while the feed still settles after the start can be lost. */
    protected fun showLatest(items: SemanticsMatcher = hasText("评论 ", substring = true)) {
        var tapped = 0L
        waitFor {
            if (System.currentTimeMillis() - tapped > 2_000 && shown(hasText("最新"))) {
                tapped = System.currentTimeMillis()
                compose.onAllNodes(hasText("最新"))[0].performClick()
            }
            shown(items)
        }
    }

    protected fun post(user: User, text: String) =
        Dynamic(backend.state.nextDynamicId++, user.id, text, listOf()).also { backend.state.dynamics[it.id] = it }

    /** Answers the picture picker that the app opened with one picture. */
    protected fun pickPhoto() {
        // The picker ignores a tap that comes within 600 ms of the one before (its DoubleUtils).
        Thread.sleep(700)
        tap(hasContentDescription("添加图片"))
        compose.answerPicker(context)
    }
}

class DynamicFeedTest : DynamicFeedSteps() {
    @Test
    fun featuredShowsThePickedAndLatestAnotherUsersDynamic() {
        val author = backend.user("13800000062", "Ann")
        val reader = backend.user("13800000063", "Bob")
        post(author, "第一条动态")
        post(author, "精选的动态").cherryPick = 1
        openFeed(reader)
        // 精选, the tab that opens first, lists only what the operator picked.
        waitFor { shown(hasText("精选的动态")) }
        assertTrue(!shown(hasText("第一条动态")))
        showLatest(hasText("第一条动态"))
        // Another's dynamic offers follow, not delete.
        assertTrue(compose.onAllNodesWithText(context.getString(R.string.dynamic_delete)).fetchSemanticsNodes().isEmpty())
    }
}

class DynamicPublishTest : DynamicFeedSteps() {
    @Test
    fun publishTextWithAPickedPhoto() {
        val author = backend.user("13800000160", "Ann")
        openFeed(author)
        tap(hasContentDescription("发布动态"))
        waitFor { shown(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("今天天气很好，出去走走")
        pickPhoto()
        // The button takes taps once the picture is in the grid (its 删除 shows).
        waitFor { shown(hasText("删除")) }
        tapText("立即发布")
        waitFor { backend.state.dynamics.isNotEmpty() }
        val d = backend.state.dynamics.values.single()
        assertEquals(listOf(author.id, "今天天气很好，出去走走", 1), listOf(d.userId, d.content, d.urls.size))
        // The page is left for the feed.
        waitFor { shown(hasText("最新")) }
    }
}

class DynamicDeleteTest : DynamicFeedSteps() {
    @Test
    fun theAuthorDeletesTheirDynamic() {
        val author = backend.user("13800000064", "Ann")
        val d = post(author, "要删除的动态")
        openFeed(author)
        showLatest()
        waitFor { shown(hasText("要删除的动态")) }
        tapText(context.getString(R.string.dynamic_delete))
        waitFor { !shown(hasText("要删除的动态")) }
        assertEquals(0, d.status)
    }
}

class DynamicCommentTest : DynamicFeedSteps() {
    @Test
    fun aCommentReachesTheServerAndAnEmptyOneIsRefused() {
        val author = backend.user("13800000065", "Ann")
        val reader = backend.user("13800000066", "Bob")
        val d = post(author, "求评论")
        openFeed(reader)
        showLatest()
        tapText("评论 0")
        tapText(context.getString(R.string.comment_send))
        // The server refuses the empty comment; the sheet stays open.
        waitFor { backend.state.comments.isEmpty() && shown(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("真不错")
        tapText(context.getString(R.string.comment_send))
        waitFor { backend.state.comments.isNotEmpty() }
        val c = backend.state.comments.single()
        assertEquals(listOf(d.id, reader.id, "真不错"), listOf(c.dynamicId, c.userId, c.content))
        waitFor { shown(hasText("评论 1")) }
    }
}

class DynamicNoticeTest : DynamicFeedSteps() {
    @Test
    fun theAuthorSeesCommentsUnderDynamicNoticesAndClearsThem() {
        val author = backend.user("13800000067", "Ann")
        val reader = backend.user("13800000068", "Bob")
        val d = post(author, "我的动态")
        val comment = Comment(backend.state.nextCommentId++, d.id, reader.id, "来自Bob的评论")
        backend.state.comments += comment
        openFeed(author)
        tap(hasContentDescription(context.getString(R.string.dynamic_message_title)))
        waitFor { shown(hasText("来自Bob的评论", substring = true)) }
        // The title bar's 清空 asks first; the dialog's 清空 clears them on the server and empties the list.
        tapText(context.getString(R.string.add_ai))
        compose.tap(hasText(context.getString(R.string.dynamic_message_clear)), 1)
        waitFor { comment.cleared && !shown(hasText("来自Bob的评论", substring = true)) }
    }
}

class DynamicReportTest : DynamicFeedSteps() {
    @Test
    fun reportADynamicWithTextAndPhoto() {
        val author = backend.user("13800000069", "Ann")
        val reader = backend.user("13800000070", "Bob")
        val d = post(author, "可疑的动态")
        openFeed(reader)
        showLatest()
        waitFor { shown(hasText("可疑的动态")) }
        tap(hasContentDescription("更多"))
        tapText("举报")
        waitFor { shown(hasSetTextAction()) }
        compose.onNode(hasSetTextAction()).performTextInput("广告内容")
        pickPhoto()
        tapText("提交")
        waitFor { backend.state.reports.isNotEmpty() }
        val r = backend.state.reports.single()
        assertEquals(reader.id, r.fromId)
        assertEquals(author.id, r.params["targetUserId"])
        assertEquals(d.id.toString(), r.params["dynamicId"])
        assertEquals("广告内容", r.params["reportContent"])
        assertEquals(1, r.params["avatar"]!!.split(",").size)
    }
}

class UserReportTest : DynamicFeedSteps() {
    @Test
    fun reportingAUserFromTheirProfileOpensTheReportPage() {
        val author = backend.user("13800000071", "Ann")
        val reader = backend.user("13800000072", "Bob")
        post(author, "看看我的主页")
        openFeed(reader)
        showLatest()
        tapText("Ann")
        // The profile's menu offers the report.
        waitFor { shown(hasText("资料")) }
        tap(hasContentDescription("更多"))
        tapText("举报")
        // A user report carries no dynamic: the page opens instead of the app stopping.
        waitFor { shown(hasText("提交")) }
    }
}

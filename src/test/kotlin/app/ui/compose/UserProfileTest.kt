package app.ui.compose

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import backend.BackendState.Companion.BLOCK
import backend.BackendState.Companion.FOLLOW
import backend.Dynamic
import backend.Photo
import backend.Relation
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.R
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.Backend

/**
 * Jobs 20 to 23: another user's profile from the home list, and its follow, blacklist and remark.
 * Each job is a class of its own, so each starts the app in a fresh process: the app keeps its
 * signed-in user in static state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class UserProfileSteps {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    protected val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    protected fun waitFor(done: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    protected fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    protected fun tap(text: String) {
        waitFor { shown(text) }
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.onFirst() = get(0)

    /** Signs in as a woman and opens, from the home list, the profile of a man with an album, a hometown and a dynamic. */
    protected fun openProfile(): Pair<backend.User, backend.User> {
        val me = backend.user("13800000061", "Me", signIn = true).apply { sex = 0; birth = "1998-01-01" }
        Singleton.getInstance().userSex = 0
        val him = backend.user("13800000062", "Him").apply {
            sex = 1; birth = "1995-05-05"; hometown = "杭州市"; description = "喜欢爬山"
            photos += Photo("p1", "${backend.state.baseUrl}photo/1.png")
        }
        backend.state.dynamics[1] = Dynamic(1, him.id, "今天去爬山", emptyList())
        backend.launchApp()
        tap(context.getString(R.string.TXT_READ_CAREFULLY))
        tap("Him")
        waitFor { shown("家乡·杭州市") }
        return me to him
    }
}

class UserProfileTest : UserProfileSteps() {
    @Test
    fun profileShowsInfoAlbumAndDynamics() {
        val (me, him) = openProfile()
        assertTrue(shown("喜欢爬山") && shown("相册") && shown("ID：${him.id}"))
        // Opening the page counts as a visit.
        assertTrue(backend.state.visits.any { it.fromId == me.id && it.toId == him.id })
        // His dynamics load into the list under the tabs: its end-of-list footer shows only
        // below items.
        tap("动态")
        waitFor { shown("一大波优质用户正在注册中…") }
        assertTrue(!shown("喜欢爬山") && !shown("暂无数据"))
    }
}

class ProfileFollowTest : UserProfileSteps() {
    @Test
    fun followThenUnfollowFromTheBottomBar() {
        val (me, him) = openProfile()
        tap("关注")
        waitFor { backend.state.follows(me.id, him.id) }
        tap("已关注")
        waitFor { !backend.state.follows(me.id, him.id) }
        assertTrue(backend.state.relations.none { it.type == FOLLOW })
    }
}

class ProfileBlacklistTest : UserProfileSteps() {
    @Test
    fun blacklistAfterItsWarning() {
        val (me, him) = openProfile()
        compose.onNodeWithContentDescription("更多").performClick()
        tap("拉黑")
        tap("继续加入黑名单")
        waitFor { backend.state.blocked(me.id, him.id) }
        assertEquals(1, backend.state.relations.count { it.type == BLOCK })
    }
}

class ProfileRemarkTest : UserProfileSteps() {
    @Test
    fun remarkFromTheMenu() {
        val (me, him) = openProfile()
        compose.onNodeWithContentDescription("更多").performClick()
        tap("备注")
        waitFor { shown("设置备注名") }
        compose.onNode(hasSetTextAction()).performTextReplacement("老王")
        tap("确定")
        waitFor { backend.state.remarks[me.id to him.id] == "老王" }
    }
}

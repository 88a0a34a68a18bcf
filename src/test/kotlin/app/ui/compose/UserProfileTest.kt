package app.ui.compose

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * Another user's profile from the home list, and its follow, blacklist and remark.
 * Each job is a class of its own, so each starts the app in a fresh process: the app keeps its
 * signed-in user in static state.
 */
abstract class UserProfileSteps : LauncherTest() {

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
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap("Him")
        compose.waitFor { compose.shown("家乡·杭州市") }
        return me to him
    }
}

class UserProfileTest : UserProfileSteps() {
    @Test
    fun profileShowsInfoAlbumAndDynamics() {
        val (me, him) = openProfile()
        assertTrue(compose.shown("喜欢爬山") && compose.shown("相册") && compose.shown("ID：${him.id}"))
        // Opening the page counts as a visit.
        assertTrue(backend.state.visits.any { it.fromId == me.id && it.toId == him.id })
        // His dynamics load into the list under the tabs: its end-of-list footer shows only
        // below items.
        compose.tap("动态")
        compose.waitFor { compose.shown("一大波优质用户正在注册中…") }
        assertTrue(!compose.shown("喜欢爬山") && !compose.shown("暂无数据"))
    }
}

class ProfileFollowTest : UserProfileSteps() {
    @Test
    fun followThenUnfollowFromTheBottomBar() {
        val (me, him) = openProfile()
        compose.tap("关注")
        compose.waitFor { backend.state.follows(me.id, him.id) }
        compose.tap("已关注")
        // The bar turns back to 关注 only when the app reads the unfollow as done.
        compose.waitFor { !backend.state.follows(me.id, him.id) && compose.shown("关注") }
        assertTrue(backend.state.relations.none { it.type == FOLLOW })
    }
}

class ProfileBlacklistTest : UserProfileSteps() {
    @Test
    fun blacklistAfterItsWarning() {
        val (me, him) = openProfile()
        compose.onNodeWithContentDescription("更多").performClick()
        compose.tap("拉黑")
        compose.tap("继续加入黑名单")
        compose.waitFor { backend.state.blocked(me.id, him.id) }
        assertEquals(1, backend.state.relations.count { it.type == BLOCK })
    }
}

class ProfileRemarkTest : UserProfileSteps() {
    @Test
    fun remarkFromTheMenu() {
        val (me, him) = openProfile()
        compose.onNodeWithContentDescription("更多").performClick()
        compose.tap("备注")
        compose.waitFor { compose.shown("设置备注名") }
        compose.onNode(hasSetTextAction()).performTextReplacement("老王")
        compose.tap("确定")
        compose.waitFor { backend.state.remarks[me.id to him.id] == "老王" }
    }
}

package app.ui.me

import android.os.Looper
import backend.BackendState.Companion.BLOCK
import backend.BackendState.Companion.FOLLOW
import backend.Relation
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.count
import testing.tap
import testing.waitFor
import testing.LauncherTest

/** My relation lists from 我的 show each user once, and a blacklisted user can be taken off the list. */
class RelationListTest : LauncherTest() {

    @Test
    fun blacklistShowsEachUserOnceAndUnblocks() {
        val me = backend.user("13800000071", "Me", signIn = true).apply { sex = 0 }
        Singleton.getInstance().userSex = 0
        val blocked = (1..3).map { backend.user("1380000008$it", "Blocked$it").apply { sex = 1 } }
        blocked.forEach { backend.state.relations += Relation(backend.state.newId(), me.id, it.id, BLOCK) }
        backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        // The 黑名单 count opens the list on its tab.
        compose.tap(context.getString(R.string.blacks))
        compose.waitFor { compose.count("Blocked3") > 0 }
        // Let the list settle: before, every scroll event loaded page 1 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        blocked.forEach { assertEquals(1, compose.count(it.nickName!!)) }

        compose.tap(context.getString(R.string.black_friend))
        compose.waitFor { backend.state.relations.count { it.type == BLOCK } == 2 }
        assertTrue(backend.state.relations.none { it.type == FOLLOW })
    }
}

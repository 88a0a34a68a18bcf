package app.ui.compose

import androidx.activity.ComponentActivity
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performTextReplacement
import com.velnolix.common.basic.Singleton
import java.time.Duration
import org.junit.Assert.assertEquals
import com.zennovo.velnolix.R
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.answerPicker
import com.luck.picture.lib.config.SelectorConfig
import testing.shown
import testing.tap
import testing.waitFor
import testing.LauncherTest

/**
 * A new user (feeling 0) edits their profile from their own profile page (nickname, the
 * feeling picker, a hometown from location.json, an album photo, the avatar); the page shows the
 * saved values when opened again, and a photo's tile deletes it.
 */
class EditProfileTest : LauncherTest() {

    @Test
    fun newUsersEditsComeBackWhenThePageOpensAgain() {
        val me = backend.user("13800000091", "Newbie", signIn = true).apply { sex = 0; birth = "1999-09-09" }
        Singleton.getInstance().userSex = 0
        val scenario = backend.launchApp()
        compose.tap(context.getString(R.string.TXT_READ_CAREFULLY))
        compose.tap(context.getString(R.string.home_tab_mine))
        compose.tap(context.getString(R.string.mine_home_page))
        compose.tap("编辑资料")

        compose.tap("昵称")
        compose.waitFor { compose.shown("请输入昵称") }
        compose.onNode(hasSetTextAction()).performTextReplacement("小明")
        compose.tap("确定")
        compose.waitFor { me.nickName == "小明" && !compose.shown("取消") }
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        compose.tap("编辑资料")
        compose.waitFor { compose.shown("小明") }
        // With feeling 0 the picker opens on its default, 热恋中, in its middle row.
        compose.tap("感情")
        compose.tap("确定")
        compose.waitFor { me.feeling == 2 && compose.shown("热恋中") }
        // The hometown wheel lists location.json's provinces and opens on the first; a finger
        // moves it on by a row or two, and the row it stops on is saved.
        compose.tap("家乡")
        compose.onNodeWithText("上海市").performTouchInput { swipeUp(centerY, centerY - 80f, 500) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.tap("完成")
        compose.waitFor { me.hometown in listOf("上海市", "浙江省") && !compose.shown("选择家乡") }
        val hometown = me.hometown!!
        // The album's add tile: the only control between its title and 基本资料. Its click runs
        // as Screen.tap's does: a touch was now and then lost while the page reloaded after a save.
        val albumTop = compose.onNodeWithText("我的相册").fetchSemanticsNode().boundsInRoot.bottom
        val tiles = compose.onAllNodes(hasClickAction())
        tiles[tiles.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top in albumTop..albumTop + 300 }].performSemanticsAction(SemanticsActions.OnClick)
        pick(0x727FFE)
        compose.waitFor { me.photos.size == 1 }
        val avatar = me.avatar
        compose.tap("更换头像")
        pick(0xFF7272)
        compose.waitFor { me.avatar != avatar }
        scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        compose.tap("编辑资料")
        compose.waitFor { compose.shown(hometown) && compose.shown("删除") }
        assertEquals(1, me.photos.size)
        // The photo's tile, under its 删除 strip, deletes it at the server.
        compose.tap("删除")
        compose.waitFor { me.photos.isEmpty() }
    }

    private var picked: SelectorConfig? = null

    /** Answers the picture picker that the app opened with a picture of one colour. */
    private fun pick(colour: Int) {
        picked = compose.answerPicker(context, colour, picked)
        // A user takes longer than that to pick: the picker ignores an opening that comes within
        // 600 ms (on the device's clock) of the one before, so a next picker tap at once got no answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }
}

package app.ui.compose

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.Backend
import testing.shown
import testing.tap
import testing.waitFor

/**
 * Job 24: a new user (feeling 0) edits their profile from their own profile page (nickname, the
 * feeling picker); the page shows the saved values when opened
 * again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditProfileTest {
    @get:Rule(order = 0)
    val backend = Backend()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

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
    }
}

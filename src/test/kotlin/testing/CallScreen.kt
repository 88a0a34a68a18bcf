package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.Context
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.CallLog
import backend.User
import com.tencent.qcloud.tuikit.tuicallkit.view.CallKitActivity
import com.zennovo.velnolix.R
import com.velnolix.common.basic.Singleton
import org.robolectric.Shadows.shadowOf
import java.time.LocalDateTime

/**
 * A signed in on the app (male, [gold] gold, today's free call used), B a verified woman taking
 * video calls at [price] gold a minute; A taps the video icon on B's home card and the call screen
 * the app started opens.
 */
fun Backend.callFromHomeCard(compose: ComposeTestRule, gold: Int, price: Int): Triple<User, User, ActivityScenario<CallKitActivity>> {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val a = user("13800000071", "Al", signIn = true).apply { sex = 1; this.gold = gold; birth = "1995-03-01" }
    val b = user("13800000072", "Bea").apply { sex = 0; attestationStatus = 1; videoStatus = 1; videoPrice = "$price"; birth = "1998-05-01" }
    state.callLogs += CallLog(state.newId(), a.id, b.id, 2, "$price", LocalDateTime.now(), LocalDateTime.now(), 1).apply { free = true }
    Singleton.getInstance().userSex = 1
    launchApp()
    compose.onNodeWithText(context.getString(R.string.TXT_READ_CAREFULLY)).performClick()
    compose.waitUntil(15_000) { compose.onAllNodesWithText("$price/分钟").fetchSemanticsNodes().isNotEmpty() }
    compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("$price/分钟")), useUnmergedTree = true).onFirst().performClick()
    val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    return Triple(a, b, ActivityScenario.launch<CallKitActivity>(started))
}

/** The views the windows show (the call screen, its sheets and the floating window). */
fun shownViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val field = global.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    val roots = (field.get(global.getMethod("getInstance").invoke(null)) as List<View>).filter { it.isShown }
    fun walk(v: View): List<View> = if (!v.isShown) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
    return roots.flatMap(::walk)
}

/** Taps the shown view with that text (or description), through its clickable parent. */
fun tapView(text: String) {
    var view: View? = shownViews().first { (it as? TextView)?.text?.toString() == text || it.contentDescription == text }
    while (view != null && !view.isClickable) view = view.parent as? View
    view!!.performClick()
}

fun showsText(part: String) = shownViews().any { (it as? TextView)?.text?.contains(part) == true }

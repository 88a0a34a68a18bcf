package testing

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/*
 * What the launcher tests do on the app's screens: wait for what shows, running the main looper,
 * and tap by text. A tap runs the click of the element that holds the text (as an accessibility
 * service does): a touch at the element's place was now and then lost in full runs while the
 * screen still settled.
 */

/** Runs the main looper 50 ms at a time until [done] holds, for at most 20 s (a loaded machine is slow to show a screen). */
fun ComposeTestRule.waitFor(done: () -> Boolean) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    done()
}

/** How many elements show [text]. */
fun ComposeTestRule.count(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().size

fun ComposeTestRule.shown(text: String) = count(text) > 0

/** Waits for the element showing [text] (the [index]th of them) and taps it. */
fun ComposeTestRule.tap(text: String, index: Int = 0) = tap(hasText(text), index)

fun ComposeTestRule.shown(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

/** Waits for the first element that [matcher] finds and taps it. */
fun ComposeTestRule.tap(matcher: SemanticsMatcher, index: Int = 0) {
    waitFor { onAllNodes(matcher).fetchSemanticsNodes().size > index }
    val node = onAllNodes(matcher)[index]
    // The element that holds the text (a clickable takes its texts in); a touch where it has no click.
    if (SemanticsActions.OnClick in node.fetchSemanticsNode().config) node.performSemanticsAction(SemanticsActions.OnClick) else node.performClick()
}

/*
 * Supplies composable content for destinations of a navigation graph: each instance is built with
 * a fixed kind, and every call draws the screen for that kind. Each branch runs the same steps. It
 * casts the composer and the changed bitmask, skips the body when Compose reports nothing to redo,
 * and otherwise wraps the screen in trace markers and emits it through c.call. Each screen gets
 * callback objects built from navController and a fixed integer: PopAction for kinds 0 to 7, and
 * NavRouteAction for kinds 8, 9 and the default branch.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.compose.EditUserInfoUI
import app.ui.compose.call
import app.ui.me.BackDoorUI
import app.ui.me.MemberPrivilegeSettingScreen
import app.ui.me.MemberWalletDetailUI
import app.ui.me.MessageSettingScreen
import app.ui.me.MinorProtectionUI
import app.ui.me.PartnerScreenContent
import app.ui.me.RealNameAuthUI
import app.ui.me.RealPersonAuthProtocolUI
import app.ui.me.RealPersonLabourAuthUI
import app.ui.me.VideoSettingScreen
import kotlin.jvm.internal.Lambda

/** Two-argument composable callback that shows the nav graph screen selected by [kind], wired to [navController]. */
class NavContentLambda2(private val navController: NavController, private val kind: Int) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * Any kind outside 0 to 9, including negative ones, falls through to EditUserInfoUI.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // kind never changes after construction, so one instance draws the same screen on every
        // recomposition; only composer and changed differ between calls.
        when (kind) {
            0 -> {
                // composer must be a Composer and changed must be a Number; anything else,
                // including a null changed, makes the cast throw before anything is drawn.
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                // Masking with 0xb keeps bits 0, 1 and 3 of dirty, and the body is skipped only
                // when the result is exactly 2 and the composer is skipping. For example, dirty 6
                // masks to 2 and may skip, while dirty 3 masks to 3 and always runs the body.
                if ((dirty and 0xb) == 2 && c.skipping) {
                    // skipToGroupEnd moves the composer past this group, so the content recorded
                    // last time is kept and the screen is not called again.
                    c.skipToGroupEnd()
                } else {
                    // The start and end markers sit behind the same check, so nothing is recorded
                    // when no trace is running; the key number and label only name this group
                    // within a trace.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -379826339, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:479)"
                        )
                    }
                    // The integer paired with navController differs from branch to branch (13
                    // here, 18 to 27 further down), so each screen gets its own PopAction value.
                    c.call { PartnerScreenContent(PopAction(navController, 13)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Kinds 1 to 7 repeat kind 0's steps exactly. Only the trace key and label change,
            // along with the screen call and its arguments.
            1 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -865387080, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:568)"
                        )
                    }
                    // BackDoorUI gets two callbacks on the same controller, told apart only by 18
                    // and 19.
                    c.call { BackDoorUI(PopAction(navController, 18), PopAction(navController, 19)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // RealNameAuthUI gets 21. No branch uses 20 or 24, so the PopAction integers do not
            // run in an unbroken sequence.
            2 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -521986111, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:598)"
                        )
                    }
                    c.call { RealNameAuthUI(PopAction(navController, 21)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            3 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            239895200, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:606)"
                        )
                    }
                    // Kind numbers and PopAction integers follow separate sequences (kind 3 pairs
                    // with 22), so moving a screen to another kind must carry its integer along
                    // with it.
                    c.call { VideoSettingScreen(PopAction(navController, 22)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            4 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1001776511, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:616)"
                        )
                    }
                    // MessageSettingScreen gets 23, the value that follows kind 3's 22.
                    c.call { MessageSettingScreen(PopAction(navController, 23)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            5 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1763657822, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:627)"
                        )
                    }
                    // The second callback is a shared no-op, not one bound to navController.
                    c.call { MinorProtectionUI(PopAction(navController, 25), {}) }
                    // This end marker closes the trace opened for kind 5 only when tracing is
                    // still in progress, which matches the guard on the start.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            6 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1769428163, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:641)"
                        )
                    }
                    // RealPersonLabourAuthUI gets 26; kinds 6 and 7 use consecutive integers, 26
                    // and 27.
                    c.call { RealPersonLabourAuthUI(PopAction(navController, 26)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            7 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1007546852, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:653)"
                        )
                    }
                    c.call { RealPersonAuthProtocolUI(PopAction(navController, 27)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // From kind 8 on, the callback is a NavRouteAction rather than a PopAction, and its
            // integer starts again at 0: kind 8 passes 0 and kind 9 passes 1.
            8 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1278097081, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:704)"
                        )
                    }
                    // MemberPrivilegeSettingScreen receives NavRouteAction with 0, the lowest
                    // NavRouteAction integer used here.
                    c.call { MemberPrivilegeSettingScreen(NavRouteAction(navController, 0)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            9 -> {
                val c = composer as Composer
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            859616739, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:715)"
                        )
                    }
                    // MemberWalletDetailUI receives NavRouteAction with 1.
                    c.call { MemberWalletDetailUI(NavRouteAction(navController, 1)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // This branch also handles kind 10 and above and every negative kind, so an
                // unknown kind still shows EditUserInfoUI.
                val c = composer as Composer
                // The fallback casts changed to Number too, so an unknown kind called with bad
                // arguments throws just as a known kind does.
                val dirty = (changed as Number).toInt()
                if ((dirty and 0xb) == 2 && c.skipping) {
                    c.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -387825313, dirty, -1,
                            "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:801)"
                        )
                    }
                    // EditUserInfoUI receives NavRouteAction with 7; no branch in this class
                    // passes 2 to 6 to NavRouteAction.
                    c.call { EditUserInfoUI(NavRouteAction(navController, 7)) }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Unit is returned on every path, including skipped ones, because the declared function
        // type returns Any? and no branch produces any other value.
        return Unit
    }
}

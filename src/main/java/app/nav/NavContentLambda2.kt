package app.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.navigation.PopAction
import app.ui.compose.EditUserInfoUI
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
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Composable content that shows the nav graph screen selected by [kind], wired to [navController]. */
class NavContentLambda2(private val navController: NavController, private val kind: Int) {
    /**
     * Any kind outside 0 to 9, including negative ones, falls through to EditUserInfoUI.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -379826339, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:479)"
                    )
                }
                // A new PopAction is built on every recomposition. Its second number is the
                // only thing that tells the screens' actions apart, so each screen keeps its
                // own value.
                PartnerScreenContent(PopAction(navController, 13))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -865387080, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:568)"
                    )
                }
                // BackDoorUI gets two callbacks on the same controller, told apart only by 18
                // and 19.
                BackDoorUI(PopAction(navController, 18), PopAction(navController, 19))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -521986111, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:598)"
                    )
                }
                RealNameAuthUI(PopAction(navController, 21))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        239895200, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:606)"
                    )
                }
                VideoSettingScreen(PopAction(navController, 22))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1001776511, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:616)"
                    )
                }
                MessageSettingScreen(PopAction(navController, 23))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1763657822, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:627)"
                    )
                }
                // The second callback is a shared no-op, not one bound to navController.
                MinorProtectionUI(PopAction(navController, 25), {})
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1769428163, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:641)"
                    )
                }
                RealPersonLabourAuthUI(PopAction(navController, 26))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1007546852, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:653)"
                    )
                }
                RealPersonAuthProtocolUI(PopAction(navController, 27))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1278097081, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:704)"
                    )
                }
                // Kinds 8, 9 and the fallback use NavRouteAction instead of PopAction, with
                // codes 0, 1 and 7. Their numbering is separate from the PopAction codes.
                MemberPrivilegeSettingScreen(NavRouteAction(navController, 0))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        859616739, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:715)"
                    )
                }
                MemberWalletDetailUI(NavRouteAction(navController, 1))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -387825313, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:801)"
                    )
                }
                EditUserInfoUI(NavRouteAction(navController, 7))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

package app.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.home.HomeSearchScreen
import app.ui.me.DispatchLambda
import app.ui.me.FeedBackUI
import app.ui.me.MemberCenterUI
import app.ui.me.memberCenterScreen
import app.ui.me.MyWalletUI
import app.ui.me.RealPersonAuthUI
import app.ui.me.TaskUI
import ui.message.CallListUI
import ui.message.NotificationListUI
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache

// variant picks which screen this instance renders
class NavSectionLambda private constructor(
    private val variant: Int,
    private val navigator: NavController,
    private val modifier: AppRoutes,
) {

    constructor(navigator: NavController, modifier: AppRoutes) : this(7, navigator, modifier)

    // the second argument is not used
    constructor(modifier: AppRoutes, index: Int, navigator: NavController, variant: Int) :
        this(variant, navigator, modifier)

    @Composable
    operator fun invoke() {
        // Variants 0 to 6 each render one screen. Any other value, including the 7 set by the
        // two-argument constructor, falls through to TaskUI.
        when (variant) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1129726970, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:355)"
                    )
                }
                // Unlike the cached callbacks, the pop action is created anew on every composition
                // of this branch.
                val pop = PopAction(navigator, 5)
                // This callback is cached keyed on whether modifier changed. It is rebuilt only
                // when a different AppRoutes arrives, so the screen keeps getting the same
                // instance across recompositions.
                val search = remember(modifier) { StringCallbackLambda(modifier, 2) }
                HomeSearchScreen(pop, jumpUserDetail = search)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1891608281, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:370)"
                    )
                }
                val pop = PopAction(navigator, 6)
                // Each cache call takes its own slot in call order. All five are keyed on modifier
                // alone, so they are invalidated together.
                val first = remember(modifier) { NoArgCallbackLambda(modifier, 1) }
                val second = remember(modifier) { NoArgCallbackLambda(modifier, 2) }
                val third = remember(modifier) { NoArgCallbackLambda(modifier, 3) }
                val fourth = remember(modifier) { NoArgCallbackLambda(modifier, 4) }
                val fifth = remember(modifier) { NoArgCallbackLambda(modifier, 5) }
                NotificationListUI(pop, first, second, third, fourth, fifth)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        867615713, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:387)"
                    )
                }
                val pop = PopAction(navigator, 7)
                val profile = remember(modifier) { StringCallbackLambda(modifier, 3) }
                CallListUI.CallList(pop, profile)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        382054972, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:490)"
                    )
                }
                val pop = PopAction(navigator, 14)
                val contact = remember(modifier) { StringCallbackLambda(modifier, 12) }
                FeedBackUI(pop, contact)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1283867422, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:582)"
                    )
                }
                val pop = PopAction(navigator, 20)
                // Both callbacks share the modifier key and are rebuilt together. Their numbers
                // differ from those used in the notification branch, so each action stays
                // distinct.
                val first = remember(modifier) { NoArgCallbackLambda(modifier, 11) }
                val second = remember(modifier) { NoArgCallbackLambda(modifier, 12) }
                RealPersonAuthUI(pop, first, second)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -245665541, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:665)"
                    )
                }
                val to = PopAction(navigator, 28)
                val toPay = remember(modifier) { NoArgCallbackLambda(modifier, 13) }
                // StringCallbackLambda and NoArgCallbackLambda are both built from modifier. They
                // differ only in type and number, so which class wraps which action matters to
                // MemberCenterUI.
                val toRight = remember(modifier) { StringCallbackLambda(modifier, 23) }
                MemberCenterUI.memberCenterScreen(to, toPay, toRight)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        516215770, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:683)"
                    )
                }
                val to = PopAction(navigator, 29)
                // The wallet branch caches five callbacks, four no-argument and one taking a
                // String. All of them are refreshed only when modifier changes.
                val toRecord = remember(modifier) { NoArgCallbackLambda(modifier, 14) }
                val toAdd = remember(modifier) { NoArgCallbackLambda(modifier, 15) }
                val toSellMoney = remember(modifier) { NoArgCallbackLambda(modifier, 16) }
                val toSellRecord = remember(modifier) { NoArgCallbackLambda(modifier, 17) }
                val toBillsList = remember(modifier) { StringCallbackLambda(modifier, 24) }
                MyWalletUI(to, toRecord, toAdd, toSellMoney, toSellRecord, toBillsList)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1135937309, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:837)"
                    )
                }
                // Unlike the other branches, these callbacks are not cached. New instances are
                // passed on every composition, and DispatchLambda receives both navigator and
                // modifier.
                TaskUI(
                    NavRouteAction(navigator, 9),
                    DispatchLambda(14, modifier, navigator),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

/*
 * Renders one screen of the navigation graph as a composable body that is called with a Composer
 * and a change mask. The private variant chooses the screen. Each branch builds a PopAction from
 * the NavController plus callbacks bound to the routes object, then hands them to that screen
 * through composer.call. Callbacks built from the routes object are cached in the composition and
 * rebuilt only when that object changes, so screens keep the same callback instances across
 * recompositions. Each branch is wrapped in a trace section that is written only while tracing
 * runs, and the whole call is skipped when the change mask and the composer allow it.
 */
package app.nav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController
import app.navigation.PopAction
import app.ui.compose.call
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

// The graph's classes under the names this file gives them.
private typealias NavActions = AppRoutes
private typealias NavLambda = StringCallbackLambda
private typealias NavControllerLambda = NavRouteAction

// variant picks which screen this instance renders
class NavSectionLambda private constructor(
    private val variant: Int,
    private val navigator: NavController,
    private val modifier: NavActions,
) : Function2<Composer, Int, Unit> {

    /**
     * Passes the navigator and the routes object straight through and fixes the variant, so
     * instances built this way never reach branches 0 to 6.
     */
    constructor(navigator: NavController, modifier: NavActions) : this(7, navigator, modifier)

    // the second argument is not used
    constructor(modifier: NavActions, index: Int, navigator: NavController, variant: Int) :
        this(variant, navigator, modifier)

    /**
     * Draws one branch per call, and the branch is fixed at construction, so an instance always
     * renders the same screen.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Masking with 0xb keeps bits 0, 1 and 3, and the result is 2 only when bit 1 is set and
        // bits 0 and 3 are clear. For example, changed = 2 gives 2 and may skip, while changed = 3
        // gives 3 and renders. Skipping also needs composer.skipping, and it returns before any
        // trace section opens, so neither a start nor an end event is written.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Variants 0 to 6 each render one screen. Any other value, including the 7 set by the
        // two-argument constructor, falls through to TaskUI.
        when (variant) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1129726970, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:355)"
                    )
                }
                // The back action is made anew on every pass, unlike the callbacks below, which
                // come from the composition cache.
                val pop = PopAction(navigator, 5)
                // cache reruns its block only when composer.changed reports a routes object
                // different from the one stored on the last pass. Otherwise it hands back the
                // stored lambda, so HomeSearchScreen sees the same jumpUserDetail instance each
                // time.
                val search = composer.cache(composer.changed(modifier)) { NavLambda(modifier, 2) }
                composer.call { HomeSearchScreen(pop, jumpUserDetail = search) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1891608281, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:370)"
                    )
                }
                val pop = PopAction(navigator, 6)
                // Each cache call owns its own slot, and slots are read back in call order. These
                // five calls must therefore run in the same order on every pass, or each would
                // receive another's stored callback.
                val first = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 1) }
                val second = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 2) }
                val third = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 3) }
                val fourth = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 4) }
                val fifth = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 5) }
                // The cached callbacks reach NotificationListUI in the order they were built,
                // first to fifth, after the back action.
                composer.call { NotificationListUI(pop, first, second, third, fourth, fifth) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        867615713, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:387)"
                    )
                }
                val pop = PopAction(navigator, 7)
                val profile = composer.cache(composer.changed(modifier)) { NavLambda(modifier, 3) }
                composer.call { CallListUI.CallList(pop, profile) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        382054972, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:490)"
                    )
                }
                val pop = PopAction(navigator, 14)
                val contact = composer.cache(composer.changed(modifier)) { NavLambda(modifier, 12) }
                composer.call { FeedBackUI(pop, contact) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1283867422, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:582)"
                    )
                }
                val pop = PopAction(navigator, 20)
                val first = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 11) }
                val second = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 12) }
                composer.call { RealPersonAuthUI(pop, first, second) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -245665541, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:665)"
                    )
                }
                val to = PopAction(navigator, 28)
                val toPay = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 13) }
                val toRight = composer.cache(composer.changed(modifier)) { NavLambda(modifier, 23) }
                composer.call { MemberCenterUI.memberCenterScreen(to, toPay, toRight) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        516215770, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:683)"
                    )
                }
                val to = PopAction(navigator, 29)
                val toRecord = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 14) }
                val toAdd = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 15) }
                val toSellMoney = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 16) }
                val toSellRecord = composer.cache(composer.changed(modifier)) { NoArgCallbackLambda(modifier, 17) }
                // This is the only NavLambda in the wallet branch, while the other four callbacks
                // are NoArgCallbackLambda instances with indexes 14 to 17.
                val toBillsList = composer.cache(composer.changed(modifier)) { NavLambda(modifier, 24) }
                composer.call {
                    MyWalletUI(to, toRecord, toAdd, toSellMoney, toSellRecord, toBillsList)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1135937309, changed, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:837)"
                    )
                }
                // Unlike branches 0 to 6, both callbacks here are constructed inside the block
                // with no composition cache, so TaskUI receives new instances whenever that block
                // runs.
                composer.call {
                    TaskUI(
                        NavControllerLambda(navigator, 9),
                        DispatchLambda(14, modifier, navigator),
                    )
                }
                // Closes the trace section opened at the top of this branch, under the same
                // isTraceInProgress check.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

/*
 * Composes the screen of one slide-animated navigation destination, chosen by caseIndex, inside a
 * page group tracked under a fixed key. Each branch wraps its screen body in a composableLambda
 * with its own constant key and tracking enabled. It then hands the key and body to
 * TrackedPageGroup, which runs the body with the composer current there. Cases 0 and 2 build their
 * bodies from NavContentLambda; the rest use NavContentLambda2 with navController and a sub-index.
 * caseIndex is fixed at construction, so an instance always composes the same page.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.compose.call
import kotlin.jvm.internal.Lambda

/** TrackedPageGroup for the explicit-composer body below. */
private object VelnoLixNavGraph {
    /**
     * Tracks [key] as the shown page and composes [content] in it. [changed] is not read:
     * TrackedPageGroup runs in the composer's current group.
     */
    fun TrackedPageGroup(key: String, content: ComposableLambda, composer: Composer, changed: Int) {
        composer.call {
            // Content takes a composer and changed flags, so it is called with currentComposer
            // inside the group and 0 for the flags.
            app.nav.TrackedPageGroup(key) { content(currentComposer, 0) }
        }
    }
}

// Content of a slide-animated destination: wraps the screen for the selected route in a keyed page group.
internal class SlideContentLambda(
    private val navController: NavController,
    private val caseIndex: Int,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Neither scope nor changed is read; every branch passes 48 as TrackedPageGroup's changed,
     * which that method ignores.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Any caseIndex outside 0..11, negative ones included, falls to the edit/userInfo page
        // with sub-index 10. Example: caseIndex 4 gives key auth/realName and NavContentLambda2
        // sub-index 2.
        when (caseIndex) {
            // Cases 0 and 2 take their key from a route's pattern. Only these two cases pass
            // backStackEntry on to the content; every other case gets just navController.
            // NavContentLambda is a composable class, so an explicit-composer lambda calls it.
            0 -> VelnoLixNavGraph.TrackedPageGroup(
                key = WebRoute.route.value,
                content = composableLambda(composer, -1155916963, true, { c: Composer, _: Int ->
                    c.call { NavContentLambda(backStackEntry, navController, 0)() }
                }),
                composer,
                48,
            )

            // Case 1 uses sub-index 0; for cases 3 through 11 the NavContentLambda2 sub-index is
            // caseIndex minus 2, so case 7 uses 5.
            1 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "partner",
                content = composableLambda(composer, -379826339, true, NavContentLambda2(navController, 0)),
                composer,
                48,
            )

            // Same shape as case 0, but with NavContentLambda sub-index 1 and its own constant
            // composableLambda key.
            2 -> VelnoLixNavGraph.TrackedPageGroup(
                key = BackDoorRouteTable.route.value,
                content = composableLambda(composer, 1143936283, true, { c: Composer, _: Int ->
                    c.call { NavContentLambda(backStackEntry, navController, 1)() }
                }),
                composer,
                48,
            )

            3 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "BackDoor",
                content = composableLambda(composer, -865387080, true, NavContentLambda2(navController, 1)),
                composer,
                48,
            )

            4 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "auth/realName",
                content = composableLambda(composer, -521986111, true, NavContentLambda2(navController, 2)),
                composer,
                48,
            )

            5 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "member/videoSetting",
                content = composableLambda(composer, 239895200, true, NavContentLambda2(navController, 3)),
                composer,
                48,
            )

            6 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "member/message",
                content = composableLambda(composer, 1001776511, true, NavContentLambda2(navController, 4)),
                composer,
                48,
            )

            7 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "member/teenager",
                content = composableLambda(composer, 1763657822, true, NavContentLambda2(navController, 5)),
                composer,
                48,
            )

            // The two real-person pages, cases 8 and 9, sit next to each other with sub-indices 6
            // and 7.
            8 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "auth/realPerson/labour",
                content = composableLambda(composer, -1769428163, true, NavContentLambda2(navController, 6)),
                composer,
                48,
            )

            9 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "auth/realPerson/protocol",
                content = composableLambda(composer, -1007546852, true, NavContentLambda2(navController, 7)),
                composer,
                48,
            )

            10 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "member/privilege/setting",
                content = composableLambda(composer, 1278097081, true, NavContentLambda2(navController, 8)),
                composer,
                48,
            )

            // Case 11 ends the run of explicit cases; its sub-index 9 is 11 minus 2, which leaves
            // 10 for the fallback.
            11 -> VelnoLixNavGraph.TrackedPageGroup(
                key = "member/wallet/detail",
                content = composableLambda(composer, 859616739, true, NavContentLambda2(navController, 9)),
                composer,
                48,
            )

            else -> VelnoLixNavGraph.TrackedPageGroup(
                key = "edit/userInfo",
                content = composableLambda(composer, -387825313, true, NavContentLambda2(navController, 10)),
                composer,
                48,
            )
        }
    }

}

/*
 * Supplies the content for two navigation destinations and is called with the animation scope and
 * the back stack entry of the destination being shown. The public constructor used to build the
 * instance fixes the variant. The one that takes the routes object first renders the message page,
 * and the one that takes the scroll states first renders the dynamic route. Both branches pass the
 * same routes object, selected index, list and grid states and NavController into their page,
 * wrapped in TrackedPageGroup under a route key.
 */
package app.nav

import androidx.compose.runtime.currentComposer
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.compose.ComposeContentLambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

// variant picks which destination this instance renders: 0 = message list, 1 = dynamic route
class NavSlideContentLambda private constructor(
    private val variant: Int,
    private val navigator: AppRoutes,
    private val selectedIndex: Int,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val modifierBuilder: NavController,
) {

    /**
     * Taking the arguments in this order selects variant 0, the message page.
     */
    constructor(
        navigator: AppRoutes,
        selectedIndex: Int,
        listState: LazyListState,
        gridState: LazyGridState,
        modifierBuilder: NavController,
    ) : this(0, navigator, selectedIndex, listState, gridState, modifierBuilder)

    /**
     * Takes the same parameters as the constructor above in a different order, and this order
     * selects variant 1, the dynamic route.
     */
    constructor(
        listState: LazyListState,
        gridState: LazyGridState,
        navigator: AppRoutes,
        selectedIndex: Int,
        modifierBuilder: NavController,
    ) : this(1, navigator, selectedIndex, listState, gridState, modifierBuilder)

    @Composable
    operator fun invoke(p0: AnimatedContentScope, it: NavBackStackEntry) {
        // Only the constructors set variant, to 0 or 1, so the else branch is reached only by
        // variant 1.
        when (variant) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -934351864, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:334)"
                    )
                }
                //消息
                TrackedPageGroup(
                    "dynamic/message",
                    { ComposeContentLambda(navigator, selectedIndex, listState, gridState, modifierBuilder)(currentComposer, 0) },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // Unlike the message page, this branch hands the back stack entry on to
                // AppBarComposables. Its group key comes from DynamicRoute.entry.value rather than
                // a fixed string.
                if (isTraceInProgress()) {
                    traceEventStart(
                        192400045, 0, -1,
                        "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:516)"
                    )
                }
                //动态
                TrackedPageGroup(
                    DynamicRoute.entry.value,
                    { AppBarComposables(
                        backStackEntry = it,
                        listState = listState,
                        gridState = gridState,
                        navigator = navigator,
                        selectedIndex = selectedIndex,
                        modifierBuilder = modifierBuilder
                    )() },
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}

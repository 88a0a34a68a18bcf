/*
 * Holds one Function1 whose kind picks a configuration block for a NavOptionsBuilder, a
 * PopUpToBuilder or a NavArgumentBuilder. The companion keeps one shared instance per kind, from 0
 * to 29, for navigate and navArgument calls. The receiver must match the type its kind casts to,
 * or the call throws ClassCastException. Kind 10 nests the kind-9 instance as its popUpTo block.
 */
package app.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

// Shared navigate, popUpTo and navArgument configuration blocks, selected by kind.
class NavConfigLambda(private val kind: Int) : Function1<Any?, Unit> {
    /**
     * The builder comes in untyped. Each branch casts it to the builder its kind expects.
     */
    override fun invoke(p1: Any?) {
        // This is fetched on every call but only used by the string-typed argument kinds.
        val stringType = NavType.StringType
        when (kind) {
            // Kinds 0–8 and 11–14 do the same thing. launchSingleTop avoids a second copy when the
            // destination is already on top, and restoreState brings back any state saved for it
            // earlier.
            0, 1, 2, 3, 4, 5, 6, 7, 8 -> {
                val options = p1 as NavOptionsBuilder
                options.launchSingleTop = true
                options.restoreState = true
            }
            9 -> {
                val popUpTo = p1 as PopUpToBuilder
                // saveState keeps the state of the popped entries so a later restoreState
                // navigation can bring it back. inclusive pops the target route itself too.
                popUpTo.saveState = true
                popUpTo.inclusive = true
            }
            10 -> {
                val options = p1 as NavOptionsBuilder
                // This uses the kind-9 block, so it pops up to and including "Main" while saving
                // state.
                options.popUpTo("Main", navigateMainTab)
                options.launchSingleTop = true
                options.restoreState = true
            }
            11, 12, 13, 14 -> {
                val options = p1 as NavOptionsBuilder
                options.launchSingleTop = true
                options.restoreState = true
            }
            15 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
            }
            16, 17, 18, 19 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
                // An empty-string default lets the route leave this argument out.
                argument.defaultValue = ""
            }
            20 -> {
                val argument = p1 as NavArgumentBuilder
                val intType = NavType.IntType
                argument.type = intType
                // The integer argument falls back to 0 when the route leaves it out.
                argument.defaultValue = 0
            }
            21 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
                argument.defaultValue = ""
            }
            22 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
            }
            23 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
                argument.defaultValue = ""
                // The argument defaults to "" but also accepts an explicit null.
                argument.nullable = true
            }
            24, 25, 26, 27 -> {
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
            }
            28 -> {
                val argument = p1 as NavArgumentBuilder
                val boolType = NavType.BoolType
                // There is no default here, so the route must supply the boolean.
                argument.type = boolType
            }
            else -> {
                // Kind 29 and any number outside 0–28 end up here as a required string argument.
                val argument = p1 as NavArgumentBuilder
                argument.type = stringType
            }
        }
    }

    /**
     * Only the kind number decides the behaviour. For example, navigateClearStack (kind 0) only
     * sets launchSingleTop and restoreState, like kinds 1–8.
     */
    companion object {
        val navigateClearStack = NavConfigLambda(0)
        val navigateRestoreState = NavConfigLambda(1)
        val navigateLaunchSingleTop = NavConfigLambda(2)
        val navigateInclusive = NavConfigLambda(3)
        val navigateDefault = NavConfigLambda(4)
        val navigateKeepBackStack = NavConfigLambda(5)
        val navigateToTeen = NavConfigLambda(6)
        val navigateNoAnimation = NavConfigLambda(7)
        val navigateWithSaveState = NavConfigLambda(8)
        /**
         * Kind 9 casts to PopUpToBuilder, so it only works as a popUpTo block, as kind 10 uses it.
         */
        val navigateMainTab = NavConfigLambda(9)
        val navigateToVideo = NavConfigLambda(10)
        val navigatePopUpToSelf = NavConfigLambda(11)
        val navigateSheet = NavConfigLambda(12)
        val navigateSingleInstance = NavConfigLambda(13)
        val navigateFlagOne = NavConfigLambda(14)
        /**
         * Kinds 15–29 cast to NavArgumentBuilder, so these instances belong in navArgument, not in
         * navigate.
         */
        val navigateFlagTwo = NavConfigLambda(15)
        val navigateFlagThree = NavConfigLambda(16)
        val navigateFlagFour = NavConfigLambda(17)
        val navigateFlagFive = NavConfigLambda(18)
        val navigateFlagSix = NavConfigLambda(19)
        val navigateFlagSeven = NavConfigLambda(20)
        val navigateFlagEight = NavConfigLambda(21)
        val navigateFlagNine = NavConfigLambda(22)
        val navigateFlagTen = NavConfigLambda(23)
        val navigateFlagEleven = NavConfigLambda(24)
        val navigateFlagTwelve = NavConfigLambda(25)
        val navigateFlagThirteen = NavConfigLambda(26)
        val navigateFlagFourteen = NavConfigLambda(27)
        val navigateFlagFifteen = NavConfigLambda(28)
        val navigateFlagSixteen = NavConfigLambda(29)
    }
}

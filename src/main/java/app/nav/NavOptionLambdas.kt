/*
 * Supplies reusable navigation callbacks as singleton objects, each with a fixed kind code. They
 * share one invoke, which either builds a horizontal slide transition or sets flags on a
 * NavOptionsBuilder or PopUpToBuilder. Two kinds call popUpTo with a second object from this file
 * as the pop block, so both kinds' settings are applied in the same call. Each object is a plain
 * one-argument function, so callers cast it to the receiver-lambda type that the Navigation and
 * animation APIs expect.
 */
package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.core.tween
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * kind is fixed per object below and picks the branch in invoke. Kinds 1-4 return a transition
 * built from the same 200 ms tween spec. The other kinds change the argument in place
 * and return Unit.
 */
sealed class NavOptionLambdas(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts arg to the type its kind expects, so passing null, or a value of another
     * type, makes the cast throw for every kind except 0.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0, IgnoreRouteArg, neither reads nor casts arg, so any value, null included, is
            // accepted and Unit is returned.
            0 -> Unit
            1 -> {
                // Kinds 1 and 3 slide in and kinds 2 and 4 slide out. The direction, left or right,
                // separates each pair.
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Left, tween(200))
            }
            2 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Left, tween(200))
            }
            3 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Right, tween(200))
            }
            4 -> {
                return (arg as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Right, tween(200))
            }
            5 -> {
                // launchSingleTop stops a second copy of the destination being pushed when it is
                // already on top. restoreState brings back state that an earlier pop saved for it.
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            6 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            7 -> {
                // Kinds 7 and 19 differ only in saveState: true here, false there.
                val popUpTo = arg as PopUpToBuilder
                // With saveState the popped entries' state is kept, so a later navigation with
                // restoreState can bring it back. inclusive also pops the target route itself.
                popUpTo.saveState = true
                popUpTo.inclusive = true
            }
            8 -> {
                val flag = arg as NavOptionsBuilder
                // NavigateWithArgs is kind 7, so the nested call receives saveState = true and inclusive = true
                // before this builder's own flags are set.
                flag.popUpTo(SaveStatePopTarget.route as String, NavigateWithArgs as PopUpToBuilder.() -> Unit)
                // These flags go on the outer builder after popUpTo has returned, so they affect
                // the navigation itself rather than the pop.
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            9 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            10 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            11 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            12 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            13 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            14 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            15 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            16 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            17 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            18 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            19 -> {
                val popUpTo = arg as PopUpToBuilder
                // The popped entries' state is dropped here, so a later restoreState has nothing
                // saved for them.
                popUpTo.saveState = false
                popUpTo.inclusive = true
            }
            20 -> {
                val flag = arg as NavOptionsBuilder
                // ArgsNavigate is kind 19, so the nested call gets saveState = false and inclusive = true.
                flag.popUpTo(EditUserInfoPopTarget.route as String, ArgsNavigate as PopUpToBuilder.() -> Unit)
                // As in kind 8, the pop is set up first and the single-top and restore flags
                // follow.
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            21 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            22 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            23 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            24 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            25 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            26 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            27 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            28 -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
            else -> {
                val flag = arg as NavOptionsBuilder
                flag.launchSingleTop = true
                flag.restoreState = true
            }
        }
        // Kinds 1 to 4 return early, so only kind 0 and the flag-setting kinds reach this line.
        // Callers that use these objects as builder lambdas discard the value.
        return Unit
    }

    /**
     * Every kind from 5 up except 7, 8, 19 and 20 runs the same launchSingleTop/restoreState branch, whatever the object is
     * called.
     */
    public object BackDoorRoute : NavOptionLambdas(9)
    public object CallListRoute : NavOptionLambdas(10)
    public object ClearBackStackNavigate : NavOptionLambdas(16)
    public object DefaultNavigate : NavOptionLambdas(26)
    /**
     * 29 has no branch of its own, so this object takes the else branch.
     */
    public object DefaultPopUpNavigate : NavOptionLambdas(29)
    public object DynamicMessageRoute : NavOptionLambdas(13)
    public object DynamicPublishRoute : NavOptionLambdas(14)
    /**
     * Pairs with ExitToEnd, because both use SlideDirection.Right. EnterFromStart and ExitToStart
     * both use Left.
     */
    public object EnterFromEnd : NavOptionLambdas(3)
    public object EnterFromStart : NavOptionLambdas(1)
    public object ExitToEnd : NavOptionLambdas(4)
    public object ExitToStart : NavOptionLambdas(2)
    public object FeedbackDetailNavigate : NavOptionLambdas(28)
    public object FeedbackRoute : NavOptionLambdas(15)
    public object HomeSearchRoute : NavOptionLambdas(18)
    /**
     * Kind 0 can stand in wherever a callback is required but nothing should change.
     */
    public object IgnoreRouteArg : NavOptionLambdas(0)
    public object LaunchSingleTopNavigate : NavOptionLambdas(11)
    public object MemberCenterRoute : NavOptionLambdas(21)
    public object MemberMessageRoute : NavOptionLambdas(22)
    /**
     * NavRouteAction passes this object as the options block for "member/points/bind".
     */
    public object MemberPointsBindRoute : NavOptionLambdas(5)
    public object MemberWalletRoute : NavOptionLambdas(23)
    public object NavigateNoRestore : NavOptionLambdas(17)
    public object NavigateReplace : NavOptionLambdas(12)
    /**
     * This object is used only as the popUpTo block inside SaveStateNavigate, which is kind 8.
     */
    public object NavigateWithArgs : NavOptionLambdas(7)
    public object NotificationListRoute : NavOptionLambdas(24)
    public object PartnerRoute : NavOptionLambdas(25)
    public object RestoreStateNavigate : NavOptionLambdas(6)
    /**
     * This object pops to SaveStatePopTarget.route with state saved before it sets its own flags.
     */
    public object SaveStateNavigate : NavOptionLambdas(8)
    public object SearchRoute : NavOptionLambdas(27)
    /**
     * This object is used only as the popUpTo block inside EditUserInfoNavigate, which is kind 20.
     */
    public object ArgsNavigate : NavOptionLambdas(19)
    /**
     * This object pops to EditUserInfoPopTarget.route without saving state, then sets single-top
     * and restore.
     */
    public object EditUserInfoNavigate : NavOptionLambdas(20)
}

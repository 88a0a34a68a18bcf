/*
 * Supplies composable bodies as one two-argument function over a Composer and a change mask.
 * `caseIndex` chooses which body `invoke` runs, and the four untyped slots hold that body's
 * inputs. Each constructor fixes the case and fills the slots in a set order. `invoke` casts the
 * slots back, so a slot holding the wrong type throws a ClassCastException when the body composes.
 * Case 0 and the fallback lay out a row inside a ConstraintLayoutScope, while cases 1 and 2 wire
 * navigation callbacks into dynamicMessageScreen and MyPointsUI. Each body keeps some of its
 * constraint blocks or callbacks in composer slots and rebuilds them only when the refs or routes
 * they capture change.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.BaseBundle
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.zennovo.velnolix.data.UserInfoData
import kotlin.jvm.internal.Lambda
import app.navigation.PopAction
import app.nav.NavRouteAction
import app.nav.NoArgCallbackLambda
import app.nav.StringCallbackLambda
import app.profile2.dynamicMessageScreen
import app.ui.me.DispatchLambda
import app.ui.me.MyPointsUI
import app.ui.home.ConstraintLambda
import app.ui.home.ProfileConstraints
import app.nav.AppRoutes
import ui.basic.AsyncImage
import ui.login.AppUtils

// The route callbacks under the names this file gives them.
private typealias RouteArgAction = StringCallbackLambda
private typealias RouteAction = NoArgCallbackLambda

/**
 * The suppression covers the casts in invoke from the untyped slots to generic types such as
 * MutableState<Unit>, Function1 and the constraint block type, none of which can be checked at run
 * time.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    // Selects which composable body invoke runs
    @JvmField val caseIndex: Int
    /**
     * Only the body that caseIndex picks reads these slots. For case 0 and the fallback they hold
     * state, scope, helper callback and row data. For case 1 they hold routes, list state, grid
     * state and NavController. For case 2 they hold back-stack entry, Activity, routes and
     * NavController.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(entry: NavBackStackEntry, activity: Activity, routes: AppRoutes, unusedIndex: Int, navController: NavController) : super(2) {
        // Builds the case 2 body that opens MyPointsUI. super(2) gives the Lambda base the arity
        // 2, matching invoke(Composer, Int). The Int parameter does not affect which case runs.
        caseIndex = 2
        first = entry
        second = activity
        third = routes
        fourth = navController
    }

    /**
     * Each branch either skips to the end of its group or composes its body in full. The trace
     * start and end calls run only while a system trace is being recorded, and each start is
     * paired with the traceEventEnd after its body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // The mask 3 looks at bits 0 and 1. The body is skipped only when they read
                // exactly 2 and the composer reports that skipping is allowed. On the first
                // composition, or when either condition fails, everything below runs.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                    }
                    (first as MutableState<Unit>).value = Unit
                    val scope = second as ConstraintLayoutScope
                    // This body creates no helpers (guidelines, barriers, chains), so the scope's
                    // helper hash never changes and the layout's change callback (`third`) is never
                    // due; ConstraintLayout itself keeps that bookkeeping.
                    scope.reset()
                    // After reset, the refs are created in the same order on every pass: icon,
                    // title, arrow, rate. The remembered blocks below compare them through
                    // composer.changed to decide whether to rebuild.
                    with(scope) {
                        val iconRef = createRef()
                        val titleRef = createRef()
                        val arrowRef = createRef()
                        val rateRef = createRef()
                        val item = fourth as Triple<*, *, *>
                        // `item.first` must be a `Number` holding a drawable id, and `item.second` and
                        // `item.third` must be `String`s. A different type throws when this body composes.
                        val painter = composer.call { painterResource((item.first as Number).toInt()) }
                        val companion = Modifier.Companion
                        // The icon's block is read from ConstrainBlocks rather than built here, so
                        // no remembered slot guards it.
                        composer.call {
                            Image(painter, null, companion.size(31.dp).constrainAs(iconRef, ConstrainBlocks.iconConstraints))
                        }
                        val title = item.second as String
                        val textSize = 13.sp
                        val lineHeight = 19.sp
                        val white = Color.White
                        val fontWeight = FontWeight.Medium
                        val iconChanged = composer.changed(iconRef)
                        // On the first pass rememberedValue returns Composer.Empty, so a
                        // SingleRefConstraint on iconRef is built and stored. On a later pass with
                        // an equal iconRef, the stored block is returned again and the title's
                        // constrainAs modifier stays the same object. Slots are read by position,
                        // so adding, removing or reordering any remembered value here shifts every
                        // later one.
                        var titleConstraints = composer.rememberedValue()
                        if (iconChanged || titleConstraints === Composer.Empty) {
                            titleConstraints = SingleRefConstraint(iconRef, 0)
                            composer.updateRememberedValue(titleConstraints)
                        }
                        composer.call {
                            Text(title, companion.constrainAs(titleRef, titleConstraints as (ConstrainScope) -> Unit), color = white, fontSize = textSize, fontWeight = fontWeight, lineHeight = lineHeight)
                        }
                        // Unlike the icon, the arrow drawable is a fixed resource and is not taken
                        // from the item.
                        val arrowPainter = composer.call { painterResource(2131165534) }
                        // The same 12f is converted for both width and height, giving a square 12
                        // dp arrow.
                        val arrowSize = 12f
                        val arrowModifier = companion.size(arrowSize.dp, arrowSize.dp)
                        // `or` is used instead of `||` so both changed calls always run. Each call
                        // consumes its own slot, and short-circuiting would make the slot layout
                        // differ between passes.
                        val refsChanged = composer.changed(iconRef) or composer.changed(titleRef)
                        var arrowConstraints = composer.rememberedValue()
                        if (refsChanged || arrowConstraints === Composer.Empty) {
                            arrowConstraints = TwoRefConstraint(iconRef, titleRef, 0)
                            composer.updateRememberedValue(arrowConstraints)
                        }
                        composer.call {
                            Image(arrowPainter, null, arrowModifier.constrainAs(arrowRef, arrowConstraints as (ConstrainScope) -> Unit))
                        }
                        // The fixed suffix is appended to whatever `item.third` holds, with no formatting
                        // of the value.
                        val rateText = "${item.third as String}/\u5206\u949f"
                        // The rate line uses an 8 sp font with a 9 sp line height and the default
                        // weight, smaller than the 13 sp title.
                        val textSize1 = 8.sp
                        val lineHeight1 = 9.sp
                        val white1 = Color.White
                        // The rate text is placed against the arrow only, so a new arrowRef alone
                        // rebuilds its block.
                        val arrowChanged = composer.changed(arrowRef)
                        var rateConstraints = composer.rememberedValue()
                        if (arrowChanged || rateConstraints === Composer.Empty) {
                            rateConstraints = SingleRefConstraint(arrowRef, 1)
                            composer.updateRememberedValue(rateConstraints)
                        }
                        composer.call {
                            Text(rateText, companion.constrainAs(rateRef, rateConstraints as (ConstrainScope) -> Unit), color = white1, fontSize = textSize1, lineHeight = lineHeight1)
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                // Here the mask is 0xb, so bit 3 must also be clear, besides bits 0 and 1 reading
                // 2, before the body can be skipped.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(367845659, changed, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:335)")
                    }
                    // The back action wraps the NavController from the fourth slot and is built on
                    // every pass, not remembered.
                    val onBack = PopAction(fourth as NavController, 4)
                    val routes = first as AppRoutes
                    // Both route callbacks are keyed on routes, each through its own changed call
                    // and slot. If routes is replaced by a different instance, both RouteArgAction
                    // objects are rebuilt on that pass; otherwise the ones stored on the first
                    // pass are reused.
                    val routesChanged = composer.changed(routes)
                    var firstAction = composer.rememberedValue()
                    if (routesChanged || firstAction === Composer.Empty) {
                        firstAction = RouteArgAction(routes, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    // The cast to Function1 fails at once if the stored value is not a
                    // one-argument function. The later narrowing to (String) -> Unit is unchecked
                    // and only matters when the callback is called.
                    val onFirstAction = firstAction as Function1<*, *>
                    val routesChanged1 = composer.changed(routes)
                    var secondAction = composer.rememberedValue()
                    if (routesChanged1 || secondAction === Composer.Empty) {
                        secondAction = RouteArgAction(routes, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as Function1<*, *>
                    // The list and grid states belong to whoever built this lambda; this body only
                    // passes them through to dynamicMessageScreen.
                    val gridState = third as LazyGridState
                    composer.call {
                        dynamicMessageScreen(onBack, onFirstAction as (String) -> Unit, onSecondAction as (String) -> Unit, second as LazyListState, gridState)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1621498050, changed, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:728)")
                    }
                    // The email and name arguments are read separately. A missing bundle or a
                    // missing key leaves an empty string, never null.
                    val entry = first as NavBackStackEntry
                    val bundle: BaseBundle? = entry.arguments
                    var email: String = bundle?.getString("email") ?: ""
                    val bundle1: BaseBundle? = entry.arguments
                    var name: String = bundle1?.getString("name") ?: ""
                    // Without an email argument, fall back to the stored account
                    if (email.length == 0) {
                        // The preferences are cached in AppUtils.pictureSp and, when absent,
                        // opened from the Activity in the second slot under mode 0,
                        // Context.MODE_PRIVATE. The null check is repeated before each read.
                        val prefs: SharedPreferences? = AppUtils.pictureSp
                        val context: Context = second as Activity
                        if (prefs == null) {
                            AppUtils.pictureSp = context.getSharedPreferences("PictureSpUtils", 0)
                        }
                        // Email and name are then both read from the stored file, so a name passed
                        // as an argument is replaced whenever the email argument was empty. For
                        // example, arguments with name "X" and no email end with the stored email
                        // and the stored name, or an empty string for a key that was never stored.
                        email = AppUtils.pictureSp!!.getString("email", "") ?: ""
                        if (AppUtils.pictureSp == null) {
                            AppUtils.pictureSp = context.getSharedPreferences("PictureSpUtils", 0)
                        }
                        name = AppUtils.pictureSp!!.getString("name", "") ?: ""
                    }
                    Log.d("MyPointsUI", "====email:" + email)
                    // The back action wraps the NavController from the fourth slot and is rebuilt
                    // on every pass.
                    val onBack = NavRouteAction(fourth as NavController, 2)
                    val routes = third as AppRoutes
                    // The account-bind click and the web callback are both keyed on routes and
                    // remembered in consecutive slots. The numbers given to RouteAction and
                    // RouteArgAction are passed unchanged to those classes.
                    val routesChanged = composer.changed(routes)
                    var clickAction = composer.rememberedValue()
                    if (routesChanged || clickAction === Composer.Empty) {
                        clickAction = RouteAction(routes, 18)
                        composer.updateRememberedValue(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    val routesChanged1 = composer.changed(routes)
                    var argAction = composer.rememberedValue()
                    if (routesChanged1 || argAction === Composer.Empty) {
                        argAction = RouteArgAction(routes, 25)
                        composer.updateRememberedValue(argAction)
                    }
                    composer.call {
                        MyPointsUI(name = name, email = email, navAction = onBack, openPointsAccountBind = onClick, openWeb = argAction as (String) -> Unit)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                    }
                    (first as MutableState<Unit>).value = Unit
                    val scope = second as ConstraintLayoutScope
                    scope.reset()
                    with(scope) {
                        // Seven refs are created in this fixed order. The remembered blocks below
                        // compare them across passes, so the order must not change between passes.
                        val avatarRef = createRef()
                        val nickNameRef = createRef()
                        val badgeRef = createRef()
                        val tagRef = createRef()
                        val sexRef = createRef()
                        val ageRef = createRef()
                        val dividerRef = createRef()
                        // A null userInfo is allowed here. Every field read in this body has a
                        // fallback: an empty avatar URL, an empty nickname, the non-member colour,
                        // the second sex icon and empty age text.
                        val userInfo = fourth as UserInfoData?
                        val avatar = userInfo?.avatar
                        val companion = Modifier.Companion
                        composer.call {
                            AsyncImage(companion.size(46.dp).clip(RoundedCornerShape(25.dp)).constrainAs(avatarRef, ConstrainBlocks.avatarConstraints), avatar ?: "", null)
                        }
                        val nickName: String = userInfo?.nickName ?: ""
                        val avatarChanged = composer.changed(avatarRef)
                        var nickNameConstraints = composer.rememberedValue()
                        if (avatarChanged || nickNameConstraints === Composer.Empty) {
                            nickNameConstraints = ConstraintLambda(avatarRef, 0)
                            composer.updateRememberedValue(nickNameConstraints)
                        }
                        val modifier = companion.constrainAs(nickNameRef, nickNameConstraints as (ConstrainScope) -> Unit)
                        val textSize = 14.sp
                        // Members get a highlighted nickname colour
                        val colorValue: Long = if (userInfo?.memberStatus == 1) 4293208617L else 4281545523L
                        // memberStatus 1 selects the first ARGB value. A status of 0, any other
                        // number, or a null user selects the second.
                        val nickNameColor = Color(colorValue)
                        val lineHeight = 14.sp
                        val bold = FontWeight.Bold
                        composer.call {
                            androidx.compose.material3.Text(
                                nickName,
                                modifier,
                                style = TextStyle(color = nickNameColor, fontSize = textSize, fontWeight = bold, lineHeight = lineHeight)
                            )
                        }
                        val badgePainter = composer.call { painterResource(2131165518) }
                        // The badge and tag blocks are built on every pass with no remembered
                        // slot, and each receives userInfo along with the refs it is placed
                        // against.
                        val badgeModifier = companion.constrainAs(badgeRef, DispatchLambda(28, nickNameRef, userInfo) as (ConstrainScope) -> Unit)
                        val badgeSize = 17f
                        composer.call {
                            Image(badgePainter, null, badgeModifier.size(badgeSize.dp, badgeSize.dp))
                        }
                        val tagPainter = composer.call { painterResource(2131165507) }
                        val tagModifier = companion.constrainAs(tagRef, ProfileConstraints(userInfo, badgeRef, nickNameRef))
                        // The tag is 37 dp wide and 15 dp high, and smallSize is reused below for
                        // the square sex icon.
                        val tagWidth = 37.dp
                        val smallSize = 15f
                        composer.call {
                            Image(tagPainter, null, tagModifier.size(tagWidth, smallSize.dp))
                        }
                        // A sex value equal to 1 picks one drawable; any other value, including
                        // null, picks the other.
                        val sexIcon: Int = if (userInfo?.sex == 1) 2131165515 else 2131165514
                        val sexPainter = composer.call { painterResource(sexIcon) }
                        val sexModifier = companion.size(smallSize.dp)
                        // As with the arrow block, both changed calls always run, so the slot
                        // layout stays fixed whichever ref has changed.
                        val refsChanged = composer.changed(avatarRef) or composer.changed(nickNameRef)
                        var sexConstraints = composer.rememberedValue()
                        if (refsChanged || sexConstraints === Composer.Empty) {
                            sexConstraints = TwoRefConstraint(avatarRef, nickNameRef, 12)
                            composer.updateRememberedValue(sexConstraints)
                        }
                        composer.call {
                            Image(sexPainter, null, sexModifier.constrainAs(sexRef, sexConstraints as (ConstrainScope) -> Unit))
                        }
                        // A null age gives an empty string. Otherwise the number is followed by a
                        // fixed suffix, so an age of 25 becomes "25" followed by that suffix.
                        val ageText = userInfo?.age?.let { "${it}\u5c81" } ?: ""
                        val sexChanged = composer.changed(sexRef)
                        var ageConstraints = composer.rememberedValue()
                        if (sexChanged || ageConstraints === Composer.Empty) {
                            ageConstraints = ConstraintLambda(sexRef, 1)
                            composer.updateRememberedValue(ageConstraints)
                        }
                        composer.call {
                            androidx.compose.material3.Text(
                                ageText,
                                companion.constrainAs(ageRef, ageConstraints as (ConstrainScope) -> Unit),
                                color = Color(4287137928L),
                                style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
                            )
                        }
                        // The divider is a full-width strip 0.5 dp high. Padding is applied before
                        // background, so the 61 dp inset on the start side stays uncoloured and
                        // the line begins past the avatar column.
                        val dividerModifier = companion.height(0.5.dp).fillMaxWidth().padding(start = 61.dp).background(Color(4292401368L))
                        val avatarChanged1 = composer.changed(avatarRef)
                        var dividerConstraints = composer.rememberedValue()
                        if (avatarChanged1 || dividerConstraints === Composer.Empty) {
                            dividerConstraints = ConstraintLambda(avatarRef, 2)
                            composer.updateRememberedValue(dividerConstraints)
                        }
                        composer.call {
                            Box(dividerModifier.constrainAs(dividerRef, dividerConstraints as (ConstrainScope) -> Unit))
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * This constructor serves case 0 and the fallback branch. Any `caseIndex` other than 0, 1 or 2
     * runs the fallback body. `data` must be a `Triple` for case 0, and a `UserInfoData` or null
     * otherwise.
     */
    constructor(state: MutableState<Unit>, scope: ConstraintLayoutScope, onHelpersChanged: () -> Unit, data: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        first = state
        second = scope
        third = onHelpersChanged
        fourth = data
    }

    constructor(routes: AppRoutes, unusedIndex: Int, listState: LazyListState, gridState: LazyGridState, navController: NavController) : super(2) {
        // Fixes caseIndex at 1 whatever the Int argument holds. The list and grid states stored
        // here reach dynamicMessageScreen unchanged.
        caseIndex = 1
        first = routes
        second = listState
        third = gridState
        fourth = navController
    }
}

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.zennovo.velnolix.data.UserInfoData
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
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

/**
 * One lambda class serves four composable bodies. `caseIndex` picks the body, and the four untyped
 * slots are cast by that body. A slot filled with the wrong type fails with `ClassCastException`
 * at composition, not at construction.
 */
class ComposeContentLambda {
    // Selects which composable body invoke runs
    @JvmField val caseIndex: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(entry: NavBackStackEntry, activity: Activity, routes: AppRoutes, unusedIndex: Int, navController: NavController) {
        caseIndex = 2
        first = entry
        second = activity
        third = routes
        fourth = navController
    }

    @Composable
    operator fun invoke() {
        when (caseIndex) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1200550679, 0, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                }
                (first as MutableState<Unit>).value = Unit
                val scope = second as ConstraintLayoutScope
                // This body creates no helpers (guidelines, barriers, chains), so the scope's
                // helper hash never changes and the layout's change callback (`third`) is never
                // due; ConstraintLayout itself keeps that bookkeeping.
                scope.reset()
                with(scope) {
                    val iconRef = createRef()
                    val titleRef = createRef()
                    val arrowRef = createRef()
                    val rateRef = createRef()
                    val item = fourth as Triple<*, *, *>
                    // `item.first` must be a `Number` holding a drawable id, and `item.second` and
                    // `item.third` must be `String`s. A different type throws when this body composes.
                    Image(painterResource((item.first as Number).toInt()), null, Modifier.size(31.dp).constrainAs(iconRef, ConstrainBlocks.iconConstraints))
                    val title = item.second as String
                    // Each constraint lambda is rebuilt only on first composition or when the ref
                    // it captures changes.
                    Text(
                        title,
                        Modifier.constrainAs(titleRef, remember(iconRef) { SingleRefConstraint(iconRef, 0) }),
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 19.sp
                    )
                    Image(
                        painterResource(2131165534),
                        null,
                        Modifier.size(12.dp, 12.dp).constrainAs(arrowRef, remember(iconRef, titleRef) { TwoRefConstraint(iconRef, titleRef, 0) })
                    )
                    // The fixed suffix is appended to whatever `item.third` holds, with no formatting
                    // of the value.
                    val rateText = "${item.third as String}/\u5206\u949f"
                    Text(
                        rateText,
                        Modifier.constrainAs(rateRef, remember(arrowRef) { SingleRefConstraint(arrowRef, 1) }),
                        color = Color.White,
                        fontSize = 8.sp,
                        lineHeight = 9.sp
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(367845659, 0, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:335)")
                }
                // This back action is built fresh on every pass, not remembered, so the screen
                // receives a new instance each time.
                val onBack = PopAction(fourth as NavController, 4)
                val routes = first as AppRoutes
                // Both actions are keyed only on `routes`, so they are rebuilt together when
                // it changes. The second number only selects the behaviour inside
                // `StringCallbackLambda`.
                val onFirstAction = remember(routes) { StringCallbackLambda(routes, 0) }
                val onSecondAction = remember(routes) { StringCallbackLambda(routes, 1) }
                val gridState = third as LazyGridState
                dynamicMessageScreen(onBack, onFirstAction, onSecondAction, second as LazyListState, gridState)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(1621498050, 0, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:728)")
                }
                val entry = first as NavBackStackEntry
                val bundle: BaseBundle? = entry.arguments
                var email: String = bundle?.getString("email") ?: ""
                val bundle1: BaseBundle? = entry.arguments
                var name: String = bundle1?.getString("email") ?: ""
                // Without an email argument, fall back to the stored account
                if (email.length == 0) {
                    // The preferences handle is cached in a shared static field and created on
                    // first use with mode 0, which is private to the app. It is checked again
                    // before the second read, so each read sees a non-null handle.
                    val prefs: SharedPreferences? = AppUtils.pictureSp
                    val context: Context = second as Activity
                    if (prefs == null) {
                        AppUtils.pictureSp = context.getSharedPreferences("PictureSpUtils", 0)
                    }
                    email = AppUtils.pictureSp!!.getString("email", "") ?: ""
                    if (AppUtils.pictureSp == null) {
                        AppUtils.pictureSp = context.getSharedPreferences("PictureSpUtils", 0)
                    }
                    // Name is taken from preferences only when email was empty. Otherwise it
                    // keeps the bundle value, or "" if the bundle or key is missing.
                    name = AppUtils.pictureSp!!.getString("name", "") ?: ""
                }
                Log.d("MyPointsUI", "====email:" + email)
                val onBack = NavRouteAction(fourth as NavController, 2)
                val routes = third as AppRoutes
                // This is keyed on `routes` alone, so a new `AppRoutes` instance rebuilds both
                // remembered actions.
                val onClick = remember(routes) { NoArgCallbackLambda(routes, 18) }
                val argAction = remember(routes) { StringCallbackLambda(routes, 25) }
                MyPointsUI(name = name, email = email, navAction = onBack, openPointsAccountBind = onClick, openWeb = argAction)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(1200550679, 0, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                }
                (first as MutableState<Unit>).value = Unit
                val scope = second as ConstraintLayoutScope
                scope.reset()
                with(scope) {
                    val avatarRef = createRef()
                    val nickNameRef = createRef()
                    val badgeRef = createRef()
                    val tagRef = createRef()
                    val sexRef = createRef()
                    val ageRef = createRef()
                    val dividerRef = createRef()
                    // `userInfo` may be null. Every read below goes through `?.`, so a null user
                    // still composes, with an empty nickname.
                    val userInfo = fourth as UserInfoData?
                    val avatar = userInfo?.avatar
                    AsyncImage(Modifier.size(46.dp).clip(RoundedCornerShape(25.dp)).constrainAs(avatarRef, ConstrainBlocks.avatarConstraints), avatar ?: "", null)
                    val nickName: String = userInfo?.nickName ?: ""
                    // Members get a highlighted nickname colour
                    val colorValue: Long = if (userInfo?.memberStatus == 1) 4293208617L else 4281545523L
                    androidx.compose.material3.Text(
                        nickName,
                        Modifier.constrainAs(nickNameRef, remember(avatarRef) { ConstraintLambda(avatarRef, 0) }),
                        style = TextStyle(color = Color(colorValue), fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp)
                    )
                    // The badge and tag constraints are not remembered. They capture `userInfo`
                    // and are rebuilt on every pass, so they track data changes without extra
                    // keys.
                    Image(
                        painterResource(2131165518),
                        null,
                        Modifier.constrainAs(badgeRef, DispatchLambda(28, nickNameRef, userInfo) as (androidx.constraintlayout.compose.ConstrainScope) -> Unit).size(17.dp, 17.dp)
                    )
                    Image(
                        painterResource(2131165507),
                        null,
                        Modifier.constrainAs(tagRef, ProfileConstraints(userInfo, badgeRef, nickNameRef)).size(37.dp, 15.dp)
                    )
                    // Only `sex == 1` picks the first icon. Any other value, or a null user, shows
                    // the second.
                    val sexIcon: Int = if (userInfo?.sex == 1) 2131165515 else 2131165514
                    Image(
                        painterResource(sexIcon),
                        null,
                        Modifier.size(15.dp).constrainAs(sexRef, remember(avatarRef, nickNameRef) { TwoRefConstraint(avatarRef, nickNameRef, 12) })
                    )
                    val ageText = "${userInfo?.age}\u5c81"
                    androidx.compose.material3.Text(
                        ageText,
                        Modifier.constrainAs(ageRef, remember(sexRef) { ConstraintLambda(sexRef, 1) }),
                        color = Color(4287137928L),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
                    )
                    // The divider is 0.5 dp tall and fills the width. A 61 dp start padding
                    // indents it, and the background is applied after the padding, so the inset
                    // area stays uncoloured.
                    Box(
                        Modifier.height(0.5.dp).fillMaxWidth().padding(start = 61.dp).background(Color(4292401368L))
                            .constrainAs(dividerRef, remember(avatarRef) { ConstraintLambda(avatarRef, 2) })
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * This constructor serves case 0 and the fallback branch. Any `caseIndex` other than 0, 1 or 2
     * runs the fallback body. `data` must be a `Triple` for case 0, and a `UserInfoData` or null
     * otherwise.
     */
    constructor(state: MutableState<Unit>, scope: ConstraintLayoutScope, onHelpersChanged: () -> Unit, data: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        first = state
        second = scope
        third = onHelpersChanged
        fourth = data
    }

    /**
     * This fixes the body to case 1. `unusedIndex` is not stored.
     */
    constructor(routes: AppRoutes, unusedIndex: Int, listState: LazyListState, gridState: LazyGridState, navController: NavController) {
        caseIndex = 1
        first = routes
        second = listState
        third = gridState
        fourth = navController
    }
}

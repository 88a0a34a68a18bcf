package app.ui.compose

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.BaseBundle
import android.util.Log
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import com.zennovo.velnolix.data.UserInfoData
import images.RemoteImages
import kotlin.jvm.internal.Lambda
import mypoints.MyPointsScreen
import app.ui.me.DispatchLambda
import app.ui.me.PointsScreens
import app.ui.home.ConstraintLambda
import profile.ConstraintLayouts
import app.ui.home.ProfileConstraints
import app.nav.AppRoutes
import routes.NavControllerAction
import routes.RouteAction
import routes.RouteArgAction

/**
 * One lambda class serves four composable bodies. `caseIndex` picks the body, and the four untyped
 * slots are cast by that body. A slot filled with the wrong type fails with `ClassCastException`
 * at composition, not at construction.
 */
class ComposeContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    // Selects which composable body invoke runs
    @JvmField val caseIndex: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(entry: T0.l_2, activity: Activity, routes: AppRoutes, unusedIndex: Int, navController: T0.F) : super(2) {
        caseIndex = 2
        first = entry
        second = activity
        third = routes
        fourth = navController
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // This skips the whole body only when the low two bits of `changed` equal 2 and
                // the composer allows skipping. Any other value recomposes every child.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                    }
                    (first as MutableState<Unit>).value = Unit
                    val scope = second as M.m_2
                    // The snapshot is taken before `scope.e()` and before the children compose.
                    // The comparison at the end can then tell whether this pass changed it, and
                    // only then schedules the side effect.
                    val helpersHashCode = scope.b
                    scope.e()
                    val refsScope = scope.d().c as M.m_2
                    val iconRef = refsScope.c()
                    val titleRef = refsScope.c()
                    val arrowRef = refsScope.c()
                    val rateRef = refsScope.c()
                    val item = fourth as s6.n_2
                    // `item.b` must be a `Number` holding a drawable id, and `item.c` and `item.d`
                    // must be `String`s. A different type throws when this body composes.
                    val painter = PainterResources_androidKt.painterResource((item.b as Number).toInt(), composer, 0)
                    val companion = Modifier.Companion
                    ImageKt.Image(painter, null, M.m_2.b(SizeKt.`size-3ABfNKs`(companion, Dp.`constructor-impl`(31f)), iconRef, ConstrainBlocks.iconConstraints), null, null, 0.0f, null, composer, 56, 120)
                    val title = item.c as String
                    val textSize = TextUnitKt.getSp(13)
                    val lineHeight = TextUnitKt.getSp(19)
                    val white = Color.Companion.`getWhite-0d7_KjU`()
                    val fontWeight = FontWeight.Medium
                    val iconChanged = composer.changed(iconRef)
                    var titleConstraints = composer.rememberedValue()
                    // Each `rememberedValue` call reads the next slot in order. The number and
                    // order of these remember blocks must stay the same on every pass, or later
                    // blocks read the wrong cached lambda. The lambda is rebuilt only on first
                    // composition or when the ref it captures changes.
                    if (iconChanged || titleConstraints === Composer.Empty) {
                        titleConstraints = SingleRefConstraint(iconRef, 0)
                        composer.updateRememberedValue(titleConstraints)
                    }
                    TextKt.`Text--4IGK_g`(title, M.m_2.b(companion, titleRef, titleConstraints as Function1<*, *>), white, textSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130000)
                    val arrowPainter = PainterResources_androidKt.painterResource(2131165534, composer, 0)
                    val arrowSize = 12f
                    val arrowModifier = SizeKt.`size-VpY3zN4`(companion, Dp.`constructor-impl`(arrowSize), Dp.`constructor-impl`(arrowSize))
                    // Uses `or` rather than `||` so both `composer.changed` calls always run. A
                    // short-circuit would skip recording `titleRef` on some passes and shift the
                    // composer's slot sequence.
                    val refsChanged = composer.changed(iconRef) or composer.changed(titleRef)
                    var arrowConstraints = composer.rememberedValue()
                    if (refsChanged || arrowConstraints === Composer.Empty) {
                        arrowConstraints = TwoRefConstraint(iconRef, titleRef, 0)
                        composer.updateRememberedValue(arrowConstraints)
                    }
                    ImageKt.Image(arrowPainter, null, M.m_2.b(arrowModifier, arrowRef, arrowConstraints as Function1<*, *>), null, null, 0.0f, null, composer, 56, 120)
                    // The fixed suffix is appended to whatever `item.d` holds, with no formatting
                    // of the value.
                    val rateText = "${item.d as String}/\u5206\u949f"
                    val textSize1 = TextUnitKt.getSp(8)
                    val lineHeight1 = TextUnitKt.getSp(9)
                    val white1 = Color.Companion.`getWhite-0d7_KjU`()
                    val arrowChanged = composer.changed(arrowRef)
                    var rateConstraints = composer.rememberedValue()
                    if (arrowChanged || rateConstraints === Composer.Empty) {
                        rateConstraints = SingleRefConstraint(arrowRef, 1)
                        composer.updateRememberedValue(rateConstraints)
                    }
                    TextKt.`Text--4IGK_g`(rateText, M.m_2.b(companion, rateRef, rateConstraints as Function1<*, *>), white1, textSize1, null, null, null, 0L, null, null, lineHeight1, 0, false, 0, 0, null, null, composer, 3456, 6, 130032)
                    // Notify the layout when the helper constraints changed
                    if (scope.b != helpersHashCode) {
                        EffectsKt.SideEffect(third as () -> Unit, composer, 6)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            1 -> {
                // Cases 1 and 2 mask with 0xb, while the layout cases mask with 3. Bit 3 must also
                // be clear before this pass may be skipped.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(367845659, changed, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:335)")
                    }
                    // This back action is built fresh on every pass, not remembered, so the screen
                    // receives a new instance each time.
                    val onBack = T0.r_2(fourth as T0.F, 4)
                    val routes = first as AppRoutes
                    val routesChanged = composer.changed(routes)
                    var firstAction = composer.rememberedValue()
                    // Both actions are keyed only on `routes`, so they are rebuilt together when
                    // it changes. The second number only selects the behaviour inside
                    // `RouteArgAction`.
                    if (routesChanged || firstAction === Composer.Empty) {
                        firstAction = RouteArgAction(routes, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as Function1<*, *>
                    val routesChanged1 = composer.changed(routes)
                    var secondAction = composer.rememberedValue()
                    if (routesChanged1 || secondAction === Composer.Empty) {
                        secondAction = RouteArgAction(routes, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as Function1<*, *>
                    val gridState = third as LazyGridState
                    MyPointsScreen.dynamicMessageScreen(onBack, onFirstAction, onSecondAction, second as LazyListState, gridState, null, null, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1621498050, changed, -1, "com.zennovo.velnolix.VelnoLixNavGraph.<anonymous>.<anonymous>.<anonymous> (VelnoLixNavGraph.kt:728)")
                    }
                    val entry = first as T0.l_2
                    val bundle: BaseBundle? = entry.a()
                    var email: String = bundle?.getString("email") ?: ""
                    val bundle1: BaseBundle? = entry.a()
                    var name: String = bundle1?.getString("email") ?: ""
                    // Without an email argument, fall back to the stored account
                    if (email.length == 0) {
                        // The preferences handle is cached in a shared static field and created on
                        // first use with mode 0, which is private to the app. It is checked again
                        // before the second read, so each read sees a non-null handle.
                        val prefs: SharedPreferences? = L4.c_2.c
                        val context: Context = second as Activity
                        if (prefs == null) {
                            L4.c_2.c = context.getSharedPreferences("PictureSpUtils", 0)
                        }
                        email = L4.c_2.c.getString("email", "")
                        if (L4.c_2.c == null) {
                            L4.c_2.c = context.getSharedPreferences("PictureSpUtils", 0)
                        }
                        // Name is taken from preferences only when email was empty. Otherwise it
                        // keeps the bundle value, or "" if the bundle or key is missing.
                        name = L4.c_2.c.getString("name", "")
                    }
                    Log.d("MyPointsUI", "====email:" + email)
                    val onBack = NavControllerAction(fourth as T0.F, 2)
                    val routes = third as AppRoutes
                    val routesChanged = composer.changed(routes)
                    var clickAction = composer.rememberedValue()
                    // This is keyed on `routes` alone, so a new `AppRoutes` instance rebuilds both
                    // remembered actions.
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
                    PointsScreens.drawPointsCenter(email, name, onBack, onClick, argAction as Function1<*, *>, null, composer, 0)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
            else -> {
                // Same skip rule as case 0. Both layout bodies run under the same trace key.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                    }
                    (first as MutableState<Unit>).value = Unit
                    val scope = second as M.m_2
                    val helpersHashCode = scope.b
                    scope.e()
                    val refsScope = scope.d().c as M.m_2
                    val avatarRef = refsScope.c()
                    val nickNameRef = refsScope.c()
                    val badgeRef = refsScope.c()
                    val tagRef = refsScope.c()
                    val sexRef = refsScope.c()
                    val ageRef = refsScope.c()
                    val dividerRef = refsScope.c()
                    // `userInfo` may be null. Every read below goes through `?.`, so a null user
                    // still composes, with an empty nickname.
                    val userInfo = fourth as UserInfoData?
                    val avatar = userInfo?.avatar
                    val companion = Modifier.Companion
                    RemoteImages.AsyncImage(M.m_2.b(com.tencent.thumbplayer.tcmedia.g.h.e_2.f(SizeKt.`size-3ABfNKs`(companion, Dp.`constructor-impl`(46f)), 25), avatarRef, ConstraintLayouts.NoOriginConstraint), avatar, null, composer, 0, 4)
                    val nickName: String = userInfo?.nickName ?: ""
                    val avatarChanged = composer.changed(avatarRef)
                    var nickNameConstraints = composer.rememberedValue()
                    if (avatarChanged || nickNameConstraints === Composer.Empty) {
                        nickNameConstraints = ConstraintLambda(avatarRef, 0)
                        composer.updateRememberedValue(nickNameConstraints)
                    }
                    val modifier = M.m_2.b(companion, nickNameRef, nickNameConstraints as Function1<*, *>)
                    val textSize = TextUnitKt.getSp(14)
                    // Members get a highlighted nickname colour
                    val colorValue: Long = if (userInfo?.memberStatus == 1) 4293208617L else 4281545523L
                    val nickNameColor = ColorKt.Color(colorValue)
                    val lineHeight = TextUnitKt.getSp(14)
                    val bold = FontWeight.Bold
                    G.v0_2.b(nickName, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle(nickNameColor, textSize, bold, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16646136, null), composer, 0, 0,
                            65532)
                    val badgePainter = PainterResources_androidKt.painterResource(2131165518, composer, 0)
                    // The badge and tag constraints are not remembered. They capture `userInfo`
                    // and are rebuilt on every pass, so they track data changes without extra
                    // keys.
                    val badgeModifier = M.m_2.b(companion, badgeRef, DispatchLambda(28, nickNameRef, userInfo))
                    val badgeSize = 17f
                    ImageKt.Image(badgePainter, null, SizeKt.`size-VpY3zN4`(badgeModifier, Dp.`constructor-impl`(badgeSize), Dp.`constructor-impl`(badgeSize)), null, null, 0.0f, null, composer, 56, 120)
                    val tagPainter = PainterResources_androidKt.painterResource(2131165507, composer, 0)
                    val tagModifier = M.m_2.b(companion, tagRef, ProfileConstraints(userInfo, badgeRef, nickNameRef))
                    val tagWidth = Dp.`constructor-impl`(37f)
                    val smallSize = 15f
                    ImageKt.Image(tagPainter, null, SizeKt.`size-VpY3zN4`(tagModifier, tagWidth, Dp.`constructor-impl`(smallSize)), null, null, 0.0f, null, composer, 56, 120)
                    // Only `sex == 1` picks the first icon. Any other value, or a null user, shows
                    // the second.
                    val sexIcon: Int = if (userInfo?.sex == 1) 2131165515 else 2131165514
                    val sexPainter = PainterResources_androidKt.painterResource(sexIcon, composer, 0)
                    val sexModifier = SizeKt.`size-3ABfNKs`(companion, Dp.`constructor-impl`(smallSize))
                    // Uses `or` so `changed(nickNameRef)` is recorded even when `avatarRef`
                    // changed. Both keys must be checked on every pass to keep the slot sequence
                    // aligned.
                    val refsChanged = composer.changed(avatarRef) or composer.changed(nickNameRef)
                    var sexConstraints = composer.rememberedValue()
                    if (refsChanged || sexConstraints === Composer.Empty) {
                        sexConstraints = TwoRefConstraint(avatarRef, nickNameRef, 12)
                        composer.updateRememberedValue(sexConstraints)
                    }
                    ImageKt.Image(sexPainter, null, M.m_2.b(sexModifier, sexRef, sexConstraints as Function1<*, *>), null, null, 0.0f, null, composer, 56, 120)
                    val ageText = "${userInfo?.age}\u5c81"
                    val sexChanged = composer.changed(sexRef)
                    var ageConstraints = composer.rememberedValue()
                    if (sexChanged || ageConstraints === Composer.Empty) {
                        ageConstraints = ConstraintLambda(sexRef, 1)
                        composer.updateRememberedValue(ageConstraints)
                    }
                    G.v0_2.b(ageText, M.m_2.b(companion, ageRef, ageConstraints as Function1<*, *>), ColorKt.Color(4287137928L), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyle(0L, TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null,
                                    null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null,
                                    16646141, null), composer, 384, 1572864, 65528)
                    // The divider is 0.5 dp tall and fills the width. A 61 dp start padding
                    // indents it, and the background is applied after the padding, so the inset
                    // area stays uncoloured.
                    val dividerModifier = BackgroundKt.`background-bw27NRU$default`(PaddingKt.`padding-qDBjuR0$default`(SizeKt.`fillMaxWidth$default`(SizeKt.`height-3ABfNKs`(companion,
                            Dp.`constructor-impl`(0.5f)), 0.0f, 1, null), Dp.`constructor-impl`(61f), 0.0f, 0.0f,
                            0.0f, 14, null), ColorKt.Color(4292401368L), null, 2, null)
                    val avatarChanged1 = composer.changed(avatarRef)
                    var dividerConstraints = composer.rememberedValue()
                    if (avatarChanged1 || dividerConstraints === Composer.Empty) {
                        dividerConstraints = ConstraintLambda(avatarRef, 2)
                        composer.updateRememberedValue(dividerConstraints)
                    }
                    BoxKt.Box(M.m_2.b(dividerModifier, dividerRef, dividerConstraints as Function1<*, *>), composer, 0)
                    // Notify the layout when the helper constraints changed
                    if (scope.b != helpersHashCode) {
                        EffectsKt.SideEffect(third as () -> Unit, composer, 6)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * This constructor serves case 0 and the fallback branch. Any `caseIndex` other than 0, 1 or 2
     * runs the fallback body. `data` must be an `s6.n_2` for case 0, and a `UserInfoData` or null
     * otherwise.
     */
    constructor(state: MutableState<Unit>, scope: M.m_2, onHelpersChanged: () -> Unit, data: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        first = state
        second = scope
        third = onHelpersChanged
        fourth = data
    }

    /**
     * This fixes the body to case 1. `unusedIndex` is not stored.
     */
    constructor(routes: AppRoutes, unusedIndex: Int, listState: LazyListState, gridState: LazyGridState, navController: T0.F) : super(2) {
        caseIndex = 1
        first = routes
        second = listState
        third = gridState
        fourth = navController
    }
}

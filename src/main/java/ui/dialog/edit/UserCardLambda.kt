/*
 * Draws, through one Compose restartable lambda, either a text list section or a home user card,
 * depending on which constructor built the object. Both constructors pack their arguments into the
 * same nine fields, and invoke reads them back by casting according to variant. The card path
 * reads one HomeUserData and the global user sex, takes ten constraint refs up front, and then
 * emits children in a fixed order: avatar, name row, one or two tag rows, a bottom content box, a
 * call button, a barrier and a divider. Every child except the avatar and call button gets its
 * constraint block from a remembered value keyed on the refs it depends on. The value of scope.b
 * is read before the body runs and compared after it, so the action runs as a side effect only
 * when that value moved.
 */
package ui.dialog.edit

import G.v0_2
import M.s
import M.t_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import cards.CallClickAction
import cards.TripleRefConstraint
import cards.UserCardConstraints
import cards.UserClickAction
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.HomeUserData
import composables.AnchorRefConstraint
import composables.PhotoRowContent
import constraints.PairRefConstraint
import constraints.SingleRefConstraint
import images.RemoteImageKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/*
 * Variant 0 re-invokes the text list section on recomposition;
 * any other variant draws a home user card inside a constraint layout.
 */
class UserCardLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * Selects the branch in invoke. The text list constructor sets it to 0 and the card
     * constructor sets it to 1; invoke treats every value other than 0 as the card.
     */
    @JvmField val variant: Int
    /**
     * Holds the title String in variant 0 and the MutableState in variant 1. invoke casts it
     * according to variant, so a mismatched pairing fails with ClassCastException.
     */
    @JvmField val titleOrState: Any?
    @JvmField val subtitleOrScope: Any?
    @JvmField val action: Function0<Unit>
    /**
     * Holds the body text String in variant 0 and the HomeUserData being drawn in variant 1.
     */
    @JvmField val textOrData: Any?
    @JvmField val onItemClick: Function1<*, *>
    /**
     * Holds the caller's changed flags in variant 0 and the card's index in variant 1. The card
     * compares it with countOrDefaults to detect the last card.
     */
    @JvmField val indexOrFlags: Int
    /**
     * Holds the default-argument mask in variant 0 and the item count in variant 1. With count 5,
     * only the card at index 4 satisfies index == count - 1.
     */
    @JvmField val countOrDefaults: Int
    /**
     * Holds the item List in variant 0 and the call callback in variant 1. The card casts it to
     * Function2 when building CallClickAction.
     */
    @JvmField val itemsOrCallback: Any?

    constructor(state: MutableState<*>, scope: M.m_2, action: Function0<Unit>, data: HomeUserData, onItemClick: Function1<*, *>, index: Int, count: Int, onCall: Function2<*, *, *>) : super(2) {
        variant = 1
        titleOrState = state
        subtitleOrScope = scope
        this.action = action
        textOrData = data
        this.onItemClick = onItemClick
        indexOrFlags = index
        countOrDefaults = count
        itemsOrCallback = onCall
    }

    /**
     * Builds the variant 0 lambda. It re-invokes TextListSection with the same arguments, so it
     * keeps the two flag ints exactly as it received them.
     */
    constructor(title: String, subtitle: String, text: String, items: List<*>, action: Function0<Unit>, onItemClick: Function1<*, *>, changedFlags: Int, defaultFlags: Int) : super(2) {
        variant = 0
        titleOrState = title
        subtitleOrScope = subtitle
        textOrData = text
        itemsOrCallback = items
        this.action = action
        this.onItemClick = onItemClick
        indexOrFlags = changedFlags
        countOrDefaults = defaultFlags
    }

    /**
     * The changed argument is only consulted by the card branch; variant 0 derives its own flags
     * from the stored ones.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Setting bit 0 of the stored flags before updating them makes the restarted
                // TextListSection treat the call as forced rather than skippable.
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 or indexOrFlags)
                // countOrDefaults goes through unchanged as the defaults mask, so parameters that
                // were defaulted on the first call stay defaulted on restart.
                TextListSectionKt.TextListSection(titleOrState as String, subtitleOrScope as String, textOrData as String, itemsOrCallback as List<*>, action, onItemClick, composer, updateChangedFlags, countOrDefaults)
            }
            else -> {
                // When the low two bits of changed equal 2 and the composer reports skipping, the
                // whole card body is left as it was. Otherwise every child below is re-emitted.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key and label only matter while tracing. Every path that
                        // enters here reaches the traceEventEnd call at the end of this branch.
                        ComposerKt.traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)")
                    }
                    @Suppress("UNCHECKED_CAST")
                    val remeasureState = titleOrState as MutableState<Unit>
                    // The state passed to the card constructor is assigned on every non-skipped
                    // run, before any child is emitted. Whether readers are notified depends on
                    // the state's equality policy.
                    remeasureState.value = Unit
                    val scope = subtitleOrScope as M.m_2
                    // Captured before any child is composed so that it can be compared with
                    // scope.b at the end of the body.
                    val previousHelpersHashCode = scope.b
                    scope.e()
                    val refs = scope.d().c as M.m_2
                    // The ten successive results of c() are bound to fixed roles in this order.
                    // Reordering these lines changes which value each child is constrained with.
                    // Because all refs exist before any child is emitted, a constraint can name a
                    // ref whose element is placed later, such as callButtonRef.
                    val avatarRef = refs.c()
                    val nameRowRef = refs.c()
                    val ageTagRef = refs.c()
                    val heightTagRef = refs.c()
                    val educationTagRef = refs.c()
                    val bottomTextRef = refs.c()
                    val callButtonRef = refs.c()
                    val dividerRef = refs.c()
                    val incomeTagRef = refs.c()
                    val workTagRef = refs.c()
                    val member = textOrData as HomeUserData
                    val memberStatus = member.memberStatus
                    // A null memberStatus counts as not a member, the same as any value other than
                    // 1.
                    val isMember = memberStatus != null && memberStatus == 1
                    // userSex equal to 1 selects the height and education tags, turns off the
                    // last-card summary, and lets video and voice status choose the call type. Any
                    // other value selects the work and income tags.
                    val isUserSexOne = Singleton.instance.userSex == 1

                    val avatar = member.avatar
                    val companion = Modifier.Companion
                    // The avatar is 63dp square. smallSize (12f) is reused below as the size of
                    // the sex icon.
                    val avatarSize = SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(63f))
                    val smallSize = 12f
                    // The avatar takes its block from UserCardConstraints rather than from a
                    // remembered value, because that block does not depend on any other ref.
                    RemoteImageKt.RemoteImage(ClickableKt.`clickable_O2vRcR0$default`(M.m_2.b(com.tencent.thumbplayer.tcmedia.g.h.e_2.f(avatarSize, smallSize), avatarRef, UserCardConstraints.avatarBlock), null, null, false, null, null, UserClickAction(onItemClick, member, 1), 28, null), avatar, null, composer, 0, 4)

                    val nameRowChanged = composer.changed(avatarRef)
                    var nameRowBlock = composer.rememberedValue()
                    // Remembered-block pattern used by every keyed constraint below: the block is
                    // rebuilt only when a ref it depends on changed or when the slot is still
                    // empty on first composition. Otherwise the same instance is reused, so the
                    // constraint modifier stays equal between runs.
                    if (nameRowChanged || nameRowBlock === Composer.Empty) {
                        nameRowBlock = SingleRefConstraint(avatarRef, 29)
                        composer.updateRememberedValue(nameRowBlock)
                    }
                    // The name row is clickable with kind 2, so the row and the avatar share one
                    // callback but can be told apart by that kind.
                    val nameRowModifier = ClickableKt.`clickable_O2vRcR0$default`(M.m_2.b(companion, nameRowRef, nameRowBlock as Function1<*, *>), null, null, false, null, null, UserClickAction(onItemClick, member, 2), 28, null)
                    val arrangement = Arrangement
                    val start = arrangement.Start
                    val alignment = Alignment.Companion
                    // Children of the name row are laid out from the start edge and aligned to the
                    // top.
                    val nameRowPolicy = RowKt.rowMeasurePolicy(start, alignment.Top, composer, 0)
                    val nameRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val nameRowLocals = composer.currentCompositionLocalMap
                    val nameRowMaterialized = ComposedModifierKt.materializeModifier(composer, nameRowModifier)
                    val node = ComposeUiNode.Companion
                    val nameRowConstructor = node.Constructor
                    // Every node emitted below needs an Applier. When none is present,
                    // invalidApplier reports it before any node is created.
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition the composer creates a new layout node; on later runs
                    // it reuses the existing one. Each startReusableNode must be closed by exactly
                    // one endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nameRowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val nameRowUpdater = Updater.constructor_impl(composer)
                    val nameRowSetKeyHash = t4.a_2.d(node, nameRowUpdater, nameRowPolicy, nameRowUpdater, nameRowLocals)
                    // The composite key hash is written only when the node is new or the stored
                    // hash differs, which avoids a redundant write on unchanged recomposition.
                    if (nameRowUpdater.inserting || nameRowUpdater.rememberedValue() != nameRowKeyHash) {
                        t4.a_2.o(nameRowKeyHash, nameRowUpdater, nameRowKeyHash, nameRowSetKeyHash)
                    }
                    Updater.set_impl_2(nameRowUpdater, nameRowMaterialized, node.SetModifier)
                    // A missing nickname is shown as an empty string.
                    val nickName = member.nickName ?: ""
                    val nameSize = TextUnitKt.getSp(13)
                    // The nickname is bold at 13sp with a 14sp line height, and its color is
                    // chosen by membership.
                    val nameColor = ColorKt.Color(if (isMember) 4293208617L else 4278190080L)
                    val nameLineHeight = TextUnitKt.getSp(14)
                    val bold = FontWeight.Bold
                    v0_2.b(nickName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(nameColor, nameSize, bold, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, nameLineHeight, null, null, null, 0, 0, null, 16646136, null), composer, 0, 0, 65534)
                    // Each optional badge sits in its own replaceable group with a fixed key. This
                    // keeps the slot table aligned whether or not the badge is shown.
                    composer.startReplaceableGroup(1889041954)
                    if (isMember) {
                        com.tencent.thumbplayer.tcmedia.g.h.e_2.n(4, companion, composer, 6)
                        ImageKt.Image(PainterResources_androidKt.painterResource(2131165518, composer, 0), null, SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(17f), Dp.constructor_impl(14f)), null, null, 0f, null, composer, 440, 120)
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(550316882)
                    val attestationStatus = member.attestationStatus
                    // A null attestationStatus hides the badge, the same as any value other than
                    // 1.
                    if (attestationStatus != null && attestationStatus == 1) {
                        com.tencent.thumbplayer.tcmedia.g.h.e_2.n(4, companion, composer, 6)
                        ImageKt.Image(PainterResources_androidKt.painterResource(2131165507, composer, 0), null, SizeKt.size_VpY3zN4(companion, Dp.constructor_impl(37f), Dp.constructor_impl(15f)), null, null, 0f, null, composer, 440, 120)
                    }
                    composer.endReplaceableGroup()
                    // Closes the name row node opened above; the nickname and both badges are its
                    // children.
                    composer.endNode()

                    // Every tag uses the same style: a 0.5dp border, 10dp rounded corners, 8dp
                    // horizontal padding and a 15dp height. Each later tag rebuilds the same
                    // modifier chain from these values.
                    val borderWidth = 0.5f
                    val borderDp = Dp.constructor_impl(borderWidth)
                    val borderColor = ColorKt.Color(4293059298L)
                    val cornerRadius = 10f
                    val ageTagBorder = BorderKt.border_xT4_qwU(companion, borderDp, borderColor, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)))
                    val tagPadding = 8f
                    val ageTagPadded = PaddingKt.`padding_qDBjuR0$default`(ageTagBorder, Dp.constructor_impl(tagPadding), 0f, Dp.constructor_impl(tagPadding), 0f, 10, null)
                    val tagHeight = 15f
                    val ageTagSized = SizeKt.height_3ABfNKs(ageTagPadded, Dp.constructor_impl(tagHeight))
                    // Both changed calls are evaluated, because or is not short-circuiting. A
                    // change to either the avatar ref or the name row ref rebuilds the age tag
                    // block.
                    val ageTagChanged = composer.changed(avatarRef) or composer.changed(nameRowRef)
                    var ageTagBlock = composer.rememberedValue()
                    if (ageTagChanged || ageTagBlock === Composer.Empty) {
                        ageTagBlock = PairRefConstraint(avatarRef, nameRowRef, 10)
                        composer.updateRememberedValue(ageTagBlock)
                    }
                    val ageTagModifier = M.m_2.b(ageTagSized, ageTagRef, ageTagBlock as Function1<*, *>)
                    val ageTagVertical = alignment.CenterVertically
                    // Centers the sex icon and the age text in both axes inside the tag row.
                    val ageTagPolicy = RowKt.rowMeasurePolicy(arrangement.Center, ageTagVertical, composer, 54)
                    val ageTagKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val ageTagLocals = composer.currentCompositionLocalMap
                    val ageTagMaterialized = ComposedModifierKt.materializeModifier(composer, ageTagModifier)
                    val ageTagConstructor = node.Constructor
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ageTagConstructor)
                    } else {
                        composer.useNode()
                    }
                    val ageTagUpdater = Updater.constructor_impl(composer)
                    val ageTagSetKeyHash = t4.a_2.d(node, ageTagUpdater, ageTagPolicy, ageTagUpdater, ageTagLocals)
                    if (ageTagUpdater.inserting || ageTagUpdater.rememberedValue() != ageTagKeyHash) {
                        t4.a_2.o(ageTagKeyHash, ageTagUpdater, ageTagKeyHash, ageTagSetKeyHash)
                    }
                    Updater.set_impl_2(ageTagUpdater, ageTagMaterialized, node.SetModifier)
                    val sex = member.sex
                    // Only a sex of exactly 0 selects the second icon. A null sex or any other
                    // value selects the first; for example, sex 1 and null give the same icon.
                    ImageKt.Image(PainterResources_androidKt.painterResource(if (sex == null || sex != 0) 2131165515 else 2131165514, composer, 0), null, SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(smallSize)), null, null, 0f, null, composer, 440, 120)
                    val ageBuilder = StringBuilder()
                    val age = member.age
                    // A null age is passed on as 0, so the tag shows 0 rather than being hidden.
                    val ageText = androidx.compose.ui.focus.a_2.p(ageBuilder, age ?: 0, '\u5c81')
                    val textGap = 4f
                    // The 4dp start padding separates the age text from the sex icon.
                    v0_2.b(ageText, PaddingKt.`padding_qDBjuR0$default`(companion, Dp.constructor_impl(textGap), 0f, 0f, 0f, 14, null), ColorKt.Color(4285558896L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(0L, TextUnitKt.getSp(8), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 432, 1572864, 65528)
                    composer.endNode()

                    // The tag row's key depends on the branch, so switching userSex replaces this
                    // group instead of updating it in place.
                    if (isUserSexOne) {
                        composer.startReplaceableGroup(550318210)
                        val tagSized = SizeKt.height_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(BorderKt.border_xT4_qwU(companion, Dp.constructor_impl(borderWidth), ColorKt.Color(4293059298L), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))), Dp.constructor_impl(tagPadding), 0f, Dp.constructor_impl(tagPadding), 0f, 10, null), Dp.constructor_impl(tagHeight))
                        // The height tag is placed relative to the age tag and the name row, so it
                        // follows the age tag on the same line.
                        val tagChanged = composer.changed(ageTagRef) or composer.changed(nameRowRef)
                        var tagBlock = composer.rememberedValue()
                        if (tagChanged || tagBlock === Composer.Empty) {
                            tagBlock = PairRefConstraint(ageTagRef, nameRowRef, 11)
                            composer.updateRememberedValue(tagBlock)
                        }
                        val tagModifier = M.m_2.b(tagSized, heightTagRef, tagBlock as Function1<*, *>)
                        val tagVertical = alignment.CenterVertically
                        val tagPolicy = RowKt.rowMeasurePolicy(arrangement.Center, tagVertical, composer, 54)
                        val tagKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                        val tagLocals = composer.currentCompositionLocalMap
                        val tagMaterialized = ComposedModifierKt.materializeModifier(composer, tagModifier)
                        val tagConstructor = node.Constructor
                        if (composer.applier !is Applier<*>) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(tagConstructor)
                        } else {
                            composer.useNode()
                        }
                        val tagUpdater = Updater.constructor_impl(composer)
                        val tagSetKeyHash = t4.a_2.d(node, tagUpdater, tagPolicy, tagUpdater, tagLocals)
                        if (tagUpdater.inserting || tagUpdater.rememberedValue() != tagKeyHash) {
                            t4.a_2.o(tagKeyHash, tagUpdater, tagKeyHash, tagSetKeyHash)
                        }
                        Updater.set_impl_2(tagUpdater, tagMaterialized, node.SetModifier)
                        val heightBuilder = StringBuilder()
                        val height = member.height
                        // A null height is passed on as 0, the same way as age.
                        v0_2.b(androidx.benchmark.j_2.q(heightBuilder, height ?: 0, "cm"), null, ColorKt.Color(4285558896L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(0L, TextUnitKt.getSp(8), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 384, 1572864, 65530)
                        composer.endNode()
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(550319006)
                        // When work is null no node is emitted, and workTagRef is then constrained
                        // by no child in this run.
                        val work = member.work
                        if (work != null) {
                            val tagSized = SizeKt.height_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(BorderKt.border_xT4_qwU(companion, Dp.constructor_impl(borderWidth), ColorKt.Color(4293059298L), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))), Dp.constructor_impl(tagPadding), 0f, Dp.constructor_impl(tagPadding), 0f, 10, null), Dp.constructor_impl(tagHeight))
                            val tagChanged = composer.changed(ageTagRef) or composer.changed(nameRowRef)
                            var tagBlock = composer.rememberedValue()
                            if (tagChanged || tagBlock === Composer.Empty) {
                                tagBlock = PairRefConstraint(ageTagRef, nameRowRef, 7)
                                composer.updateRememberedValue(tagBlock)
                            }
                            val tagModifier = M.m_2.b(tagSized, workTagRef, tagBlock as Function1<*, *>)
                            val tagVertical = alignment.CenterVertically
                            val tagPolicy = RowKt.rowMeasurePolicy(arrangement.Center, tagVertical, composer, 54)
                            val tagKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val tagLocals = composer.currentCompositionLocalMap
                            val tagMaterialized = ComposedModifierKt.materializeModifier(composer, tagModifier)
                            val tagConstructor = node.Constructor
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(tagConstructor)
                            } else {
                                composer.useNode()
                            }
                            val tagUpdater = Updater.constructor_impl(composer)
                            val tagSetKeyHash = t4.a_2.d(node, tagUpdater, tagPolicy, tagUpdater, tagLocals)
                            if (tagUpdater.inserting || tagUpdater.rememberedValue() != tagKeyHash) {
                                t4.a_2.o(tagKeyHash, tagUpdater, tagKeyHash, tagSetKeyHash)
                            }
                            // Unlike the other tags, this branch makes no separate set_impl_2
                            // call. The updater and the materialized modifier go to e_2.c, whose
                            // result is passed in the text color position.
                            v0_2.b(work, null, com.tencent.thumbplayer.tcmedia.g.h.e_2.c(node, tagUpdater, tagMaterialized, 4285558896L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(0L, TextUnitKt.getSp(8), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 384, 1572864, 65530)
                            composer.endNode()
                        }
                        composer.endReplaceableGroup()
                    }

                    if (isUserSexOne) {
                        composer.startReplaceableGroup(550319914)
                        // The education tag is anchored to heightTagRef. That ref always has a
                        // node in this branch, because the height tag is drawn even when height is
                        // null.
                        if (member.education != null) {
                            val tagSized = SizeKt.height_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(BorderKt.border_xT4_qwU(companion, Dp.constructor_impl(borderWidth), ColorKt.Color(4293059298L), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))), Dp.constructor_impl(tagPadding), 0f, Dp.constructor_impl(tagPadding), 0f, 10, null), Dp.constructor_impl(tagHeight))
                            val tagChanged = composer.changed(heightTagRef) or composer.changed(nameRowRef)
                            var tagBlock = composer.rememberedValue()
                            if (tagChanged || tagBlock === Composer.Empty) {
                                tagBlock = PairRefConstraint(heightTagRef, nameRowRef, 8)
                                composer.updateRememberedValue(tagBlock)
                            }
                            val tagModifier = M.m_2.b(tagSized, educationTagRef, tagBlock as Function1<*, *>)
                            val tagVertical = alignment.CenterVertically
                            val tagPolicy = RowKt.rowMeasurePolicy(arrangement.Center, tagVertical, composer, 54)
                            val tagKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val tagLocals = composer.currentCompositionLocalMap
                            val tagMaterialized = ComposedModifierKt.materializeModifier(composer, tagModifier)
                            val tagConstructor = node.Constructor
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(tagConstructor)
                            } else {
                                composer.useNode()
                            }
                            val tagUpdater = Updater.constructor_impl(composer)
                            val tagSetKeyHash = t4.a_2.d(node, tagUpdater, tagPolicy, tagUpdater, tagLocals)
                            if (tagUpdater.inserting || tagUpdater.rememberedValue() != tagKeyHash) {
                                t4.a_2.o(tagKeyHash, tagUpdater, tagKeyHash, tagSetKeyHash)
                            }
                            Updater.set_impl_2(tagUpdater, tagMaterialized, node.SetModifier)
                            v0_2.b(member.education, null, ColorKt.Color(4285558896L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(0L, TextUnitKt.getSp(8), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 384, 1572864, 65530)
                            composer.endNode()
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(550320824)
                        val income = member.income
                        if (income != null) {
                            val tagSized = SizeKt.height_3ABfNKs(PaddingKt.`padding_qDBjuR0$default`(BorderKt.border_xT4_qwU(companion, Dp.constructor_impl(borderWidth), ColorKt.Color(4293059298L), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius))), Dp.constructor_impl(tagPadding), 0f, Dp.constructor_impl(tagPadding), 0f, 10, null), Dp.constructor_impl(tagHeight))
                            // The income tag follows the work tag when work exists and otherwise
                            // follows the age tag. For example, with work null and income
                            // non-null, the income tag sits next to the age tag, so no gap is
                            // left.
                            val incomeAnchorRef = if (member.work != null) workTagRef else ageTagRef
                            // Keying on the chosen anchor means that a switch between the work and
                            // age anchors also rebuilds the block.
                            val tagChanged = composer.changed(incomeAnchorRef) or composer.changed(nameRowRef)
                            var tagBlock = composer.rememberedValue()
                            if (tagChanged || tagBlock === Composer.Empty) {
                                tagBlock = PairRefConstraint(incomeAnchorRef, nameRowRef, 9)
                                composer.updateRememberedValue(tagBlock)
                            }
                            val tagModifier = M.m_2.b(tagSized, incomeTagRef, tagBlock as Function1<*, *>)
                            val tagVertical = alignment.CenterVertically
                            val tagPolicy = RowKt.rowMeasurePolicy(arrangement.Center, tagVertical, composer, 54)
                            val tagKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                            val tagLocals = composer.currentCompositionLocalMap
                            val tagMaterialized = ComposedModifierKt.materializeModifier(composer, tagModifier)
                            val tagConstructor = node.Constructor
                            if (composer.applier !is Applier<*>) {
                                ComposablesKt.invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(tagConstructor)
                            } else {
                                composer.useNode()
                            }
                            val tagUpdater = Updater.constructor_impl(composer)
                            val tagSetKeyHash = t4.a_2.d(node, tagUpdater, tagPolicy, tagUpdater, tagLocals)
                            if (tagUpdater.inserting || tagUpdater.rememberedValue() != tagKeyHash) {
                                t4.a_2.o(tagKeyHash, tagUpdater, tagKeyHash, tagSetKeyHash)
                            }
                            v0_2.b(income, null, com.tencent.thumbplayer.tcmedia.g.h.e_2.c(node, tagUpdater, tagMaterialized, 4285558896L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle(0L, TextUnitKt.getSp(8), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), composer, 384, 1572864, 65530)
                            composer.endNode()
                        }
                        composer.endReplaceableGroup()
                    }

                    // The bottom box depends on the avatar, the age tag and the call button. The
                    // call button's ref already exists here even though its image is emitted
                    // later.
                    val bottomChanged = composer.changed(avatarRef) or composer.changed(ageTagRef) or composer.changed(callButtonRef)
                    var bottomBlock = composer.rememberedValue()
                    if (bottomChanged || bottomBlock === Composer.Empty) {
                        bottomBlock = TripleRefConstraint(avatarRef, ageTagRef, callButtonRef, 2)
                        composer.updateRememberedValue(bottomBlock)
                    }
                    val bottomModifier = M.m_2.b(companion, bottomTextRef, bottomBlock as Function1<*, *>)
                    // The box aligns its content to the top start and does not pass minimum
                    // constraints on to it.
                    val bottomPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
                    val bottomKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val bottomLocals = composer.currentCompositionLocalMap
                    val bottomMaterialized = ComposedModifierKt.materializeModifier(composer, bottomModifier)
                    val bottomConstructor = node.Constructor
                    if (composer.applier !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(bottomConstructor)
                    } else {
                        composer.useNode()
                    }
                    val bottomUpdater = Updater.constructor_impl(composer)
                    val bottomSetKeyHash = t4.a_2.d(node, bottomUpdater, bottomPolicy, bottomUpdater, bottomLocals)
                    if (bottomUpdater.inserting || bottomUpdater.rememberedValue() != bottomKeyHash) {
                        t4.a_2.o(bottomKeyHash, bottomUpdater, bottomKeyHash, bottomSetKeyHash)
                    }
                    Updater.set_impl_2(bottomUpdater, bottomMaterialized, node.SetModifier)
                    // The last card shows the latest chat or call summary instead of photos or texts
                    if (!isUserSexOne && indexOrFlags == countOrDefaults - 1) {
                        // With count 0, no index can match; with count 1, the only card, at index
                        // 0, shows the summary.
                        composer.startReplaceableGroup(1889047571)
                        val callSummary: String
                        // Both fields must be non-null for a summary; otherwise callSummary is
                        // empty.
                        if (member.callStartTime != null && member.callTimeDuration != null) {
                            // A duration of 125 gives minutes 2 and seconds 5, and the minute form
                            // is used. A duration of 45 gives minutes 0, and only seconds are
                            // shown. A non-numeric duration makes Integer.parseInt throw
                            // NumberFormatException.
                            val duration = Integer.parseInt(member.callTimeDuration)
                            val seconds = duration % 60
                            val minutes = duration / 60
                            callSummary = if (minutes > 0) {
                                androidx.compose.ui.focus.a_2.p(StringBuilder().append(member.callStartTime).append(" \u901a\u8bdd\u4e86").append(minutes).append('\u5206'), seconds, '\u79d2')
                            } else {
                                member.callStartTime + " \u901a\u8bdd\u4e86" + seconds + "\u79d2"
                            }
                        } else {
                            callSummary = ""
                        }
                        // Chat content is used only when it is longer than one character. A null,
                        // empty or single-character chat falls back to the call summary, which may
                        // itself be empty.
                        val text = if (member.chatContent != null && member.chatContent!!.length > 1) member.chatContent else callSummary
                        val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                        // The text is limited to one line and ends with an ellipsis when it
                        // overflows. It is 12sp on a 17sp line height.
                        v0_2.b(text, null, ColorKt.Color(4289638062L), 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, TextStyle(0L, TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17), null, null, null, 0, 0, null, 16646141, null), composer, 384, 1575984, 55290)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1889048584)
                        val photos = member.photos
                        // Photos take precedence over dynamic content, which in turn takes
                        // precedence over the description. Only the first non-empty source is
                        // shown.
                        if (photos != null && !photos.isEmpty()) {
                            composer.startReplaceableGroup(1889048809)
                            // The photo row fills the width, wraps its height, and spaces items by
                            // textGap (4dp).
                            LazyDslKt.LazyRow(SizeKt.`wrapContentHeight$default`(SizeKt.`fillMaxWidth$default`(companion, 0f, 1, null), null, false, 3, null), null, null, false, arrangement.spacedBy_0680j_4(Dp.constructor_impl(textGap)), null, null, false, PhotoRowContent(photos, 22), composer, 24582, 238)
                            composer.endReplaceableGroup()
                        } else if (member.dynamicContent != null) {
                            composer.startReplaceableGroup(1889049532)
                            // A fixed prefix is prepended to the dynamic content, so even an empty
                            // dynamicContent shows the prefix.
                            val dynamicText = "\u300c\u52a8\u6001\u300d" + member.dynamicContent
                            val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                            v0_2.b(dynamicText, null, ColorKt.Color(4289638062L), 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, TextStyle(0L, TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17), null, null, null, 0, 0, null, 16646141, null), composer, 384, 1575984, 55290)
                            composer.endReplaceableGroup()
                        } else if (member.description != null) {
                            composer.startReplaceableGroup(1889049974)
                            val description = member.description
                            val ellipsis = TextOverflow.Companion.getEllipsis_gIe3tQ8()
                            v0_2.b(description, null, ColorKt.Color(4289638062L), 0L, null, null, null, 0L, null, null, 0L, ellipsis, false, 1, 0, null, TextStyle(0L, TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17), null, null, null, 0, 0, null, 16646141, null), composer, 384, 1575984, 55290)
                            composer.endReplaceableGroup()
                        } else {
                            // An empty group with its own key is still emitted, so switching to or
                            // from this case replaces a group instead of shifting the others.
                            composer.startReplaceableGroup(1889050338)
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                    // Closes the bottom box node; whichever content branch ran is its only child.
                    composer.endNode()

                    // The call type lives in an IntRef so that CallClickAction receives a holder
                    // already set to 1, 2 or 3 when the image is built.
                    val callType = Ref.IntRef()
                    var callIcon = 2131165511
                    if (isUserSexOne) {
                        val videoStatus = member.videoStatus
                        // Video status takes precedence over voice status. For example, video 1
                        // and voice 1 give type 1, and a null video with voice 1 gives type 2.
                        if (videoStatus == null || videoStatus != 1) {
                            val voiceStatus = member.voiceStatus
                            if (voiceStatus == null || voiceStatus != 1) {
                                // Neither status is 1, so type 3 keeps the initial icon. The
                                // branch where userSex is not 1 also gives type 3 with that icon.
                                callType.element = 3
                            } else {
                                callType.element = 2
                                callIcon = 2131165519
                            }
                        } else {
                            callType.element = 1
                            callIcon = 2131165516
                        }
                    } else {
                        callType.element = 3
                    }
                    composer.startReplaceableGroup(550325502)
                    // The 31dp call button uses the fixed callButtonBlock. Its click passes the
                    // member and the callType holder to the callback stored in itemsOrCallback,
                    // which only the card constructor fills with a Function2.
                    ImageKt.Image(PainterResources_androidKt.painterResource(callIcon, composer, 0), null, ClickableKt.`clickable_O2vRcR0$default`(SizeKt.size_3ABfNKs(M.m_2.b(companion, callButtonRef, UserCardConstraints.callButtonBlock), Dp.constructor_impl(31f)), null, null, false, null, null, CallClickAction(itemsOrCallback as Function2<*, *, *>, member, callType, 0), 28, null), null, null, 0f, null, composer, 56, 120)
                    composer.endReplaceableGroup()

                    // Bottom barrier below the bottom text and the avatar, used to place the divider
                    val barrierRefs = arrayOf<t_2>(bottomTextRef, avatarRef)
                    // A zero margin keeps the barrier directly on the lower of the two referenced
                    // elements.
                    val barrierMargin = Dp.constructor_impl(0f)
                    // The barrier id is taken from scope.d, which is read and then incremented, so
                    // each run uses the next value of that counter.
                    val barrierRef: t_2 = s(scope.d++)
                    val containedIds: Q.b_2 = Q.a_2(CharArray(0))
                    for (ref in barrierRefs) {
                        // The contained ids come from each ref's a(), converted to a String and
                        // then passed through Q.i_2.k.
                        containedIds.k(Q.i_2.k(ref.a().toString()))
                    }
                    // The barrier's definition is written under the keys type, direction, margin
                    // and contains on the object returned for barrierRef.
                    val barrierObject = scope.a(barrierRef)
                    barrierObject.B("type", "barrier")
                    barrierObject.B("direction", "bottom")
                    barrierObject.A("margin", Q.e_2(barrierMargin))
                    barrierObject.A("contains", containedIds)
                    // The same inputs that define the barrier are also passed to f: the constant
                    // 15, each ref's hashCode in array order, and the margin's hash.
                    scope.f(15)
                    for (ref in barrierRefs) {
                        scope.f(ref.hashCode())
                    }
                    scope.f(Dp.hashCode_impl(barrierMargin))
                    // The divider is constrained against this value, built from barrierRef.a, 0
                    // and barrierRef.
                    val barrier = M.g_2(barrierRef.a, 0, barrierRef)

                    // The divider is a full-width, 1dp tall box with a solid background and no
                    // content.
                    val dividerModifier = BackgroundKt.`background_bw27NRU$default`(SizeKt.`fillMaxWidth$default`(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(1f)), 0f, 1, null), ColorKt.Color(4293256677L), null, 2, null)
                    // The divider block is rebuilt when either the barrier value or the avatar ref
                    // changes.
                    val dividerChanged = composer.changed(barrier) or composer.changed(avatarRef)
                    var dividerBlock = composer.rememberedValue()
                    if (dividerChanged || dividerBlock === Composer.Empty) {
                        dividerBlock = AnchorRefConstraint(26, barrier, avatarRef)
                        composer.updateRememberedValue(dividerBlock)
                    }
                    BoxKt.Box(M.m_2.b(dividerModifier, dividerRef, dividerBlock as Function1<*, *>), composer, 0)
                    // The action is scheduled with SideEffect only when scope.b differs from the
                    // value read at the start of the body. It then runs after this composition is
                    // applied, not during it.
                    if (scope.b != previousHelpersHashCode) {
                        EffectsKt.SideEffect(action, composer, 6)
                    }
                    // Closes the trace section opened at the start of the card body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                }
            }
        }
    }
}

/*
 * Draws one notification card as a composable function object: a rounded box holds a column with a
 * bold title, a smaller subtitle, a divider and a full-width clickable row that shows a time
 * label, a flexible gap and a small image. Each layout node is built by hand in the same fixed
 * sequence: start the node, create or reuse it, set the measure policy and locals, update the key
 * hash, then set the modifier. The box, column and row nodes opened this way stay open until the
 * helper at the end closes them. The onClick handler is kept in remembered slots, so the row's
 * click action is rebuilt only when the handler changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package ui.message

import app.ui.support.TextKt2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.compose.call
import app.ui.support.ComposeNodeHelper

private typealias ClickActionLambda = CallbackAction

/**
 * changedFlags holds change bits for title, subtitle and timeText at shifts 3, 6 and 9, and each
 * shift is forwarded to the matching text call below.
 */
class TextLineFailItem(
    val title: String,
    val changedFlags: Int,
    val subtitle: String,
    val onClick: () -> Unit,
    val timeText: String
) : Function2<Composer, Int, Unit> {
    /**
     * Every node start, remembered slot read and node end below is recorded against this composer
     * in order, so recompositions must run the same steps in the same sequence.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        // When the change mask reports nothing new and the composer allows skipping, the previous
        // output is kept and none of the body runs.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace section is opened only while tracing is active and is closed under the
            // same check at the end.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1052987327,
                    changed,
                    -1,
                    "com.zennovo.velnolix.ui.message.TextLineFailItem.<anonymous> (NotificationListUI.kt:955)"
                )
            }
            // padding is used as the corner radius, the column's horizontal padding and the image
            // height, so changing it from 12 to 16 changes all three. spacing is the column's
            // vertical padding and the gap on each side of the divider.
            val padding = 12f
            val spacing = 8f

            // Outer box with a white background
            val boxModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dp(padding))).background(Color(0xFFFFFFFF))
            // The box aligns children to the top start and does not pass minimum constraints down
            // to them.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, locals and materialized modifier are read before the node is started,
            // and every node below follows this same order.
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(boxModifier)
            val boxFactory = ComposeUiNode.Constructor
            // invalidApplier is reached only when the composer's applier is not an Applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new node is built from the factory; later compositions reuse
            // the node already in this slot.
            if (composer.inserting) {
                composer.createNode(boxFactory)
            } else {
                composer.useNode()
            }
            val boxUpdater = Updater<ComposeUiNode>(composer)
            val setBoxKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode,
                composer,
                boxPolicy,
                composer,
                boxLocals
            )
            // The key hash setter runs only when inserting or when the stored hash differs, so an
            // unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setBoxKeyHash)
            }
            boxUpdater.set(boxMaterialized, ComposeUiNode.SetModifier)

            // Column holding title, subtitle, divider and the clickable row
            val columnModifier = Modifier.padding(Dp(padding), Dp(spacing))
            // The column stacks its children from the top, aligned to the start edge.
            val columnPolicy = composer.call { columnMeasurePolicy(Arrangement.Top, Alignment.Start) }
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val columnFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val setColumnKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode,
                composer,
                columnPolicy,
                composer,
                columnLocals
            )
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
            }
            columnUpdater.set(columnMaterialized, ComposeUiNode.SetModifier)

            val titleColor = Color(0xFF333333)
            val titleStyle = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 17.sp
            )
            // The mask moves the title's change bits into the first-argument slot, for example
            // changedFlags 0x30 gives (0x30 shr 3) and 0xe = 0x6, then or 0x180 = 0x186.
            TextKt2.text(
                title,
                null,
                titleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                ((changedFlags shr 3) and 0xe) or 0x180,
                0,
                65530
            )
            // A 2 dp gap separates the title from the subtitle.
            composer.call { Spacer(Modifier.height(Dp(2f))) }
            val subtitleColor = Color(0xFF888888)
            val subtitleStyle = TextStyle(
                fontSize = 11.sp,
                lineHeight = 15.sp
            )
            // The subtitle's change bits come from shift 6, so changedFlags 0x180 gives 0x6 and
            // then 0x186.
            TextKt2.text(
                subtitle,
                null,
                subtitleColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                subtitleStyle,
                composer,
                ((changedFlags shr 6) and 0xe) or 0x180,
                1572864,
                65530
            )
            composer.call { Spacer(Modifier.height(Dp(spacing))) }
            composer.call {
                // The divider is 1 dp thick with a zero start indent and spans the full column
                // width.
                Divider(
                    Modifier.fillMaxWidth(),
                    Color(0xFFE5E5E5),
                    Dp(1f),
                    Dp(0f),
                )
            }
            composer.call { Spacer(Modifier.height(Dp(spacing))) }

            // Remembered interaction source and click action for the row
            var rememberedSource = composer.rememberedValue()
            // The first composition stores a new interaction source and later ones read back the
            // same object. This read and the one for the click action take consecutive slots, so
            // swapping them would hand each cast the wrong value.
            if (rememberedSource == Composer.Empty) {
                rememberedSource = MutableInteractionSource()
                composer.updateRememberedValue(rememberedSource)
            }
            val interactionSource = rememberedSource as MutableInteractionSource
            val onClick = this.onClick
            // changed stores onClick in the slot and reports whether it differs from the value
            // stored last time.
            val clickChanged = composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            // The action is rebuilt on first composition or when a different onClick arrives, so
            // the row does not hold a stale handler.
            if (clickChanged || clickAction == Composer.Empty) {
                clickAction = ClickActionLambda(5, onClick)
                composer.updateRememberedValue(clickAction)
            }
            // Passing null as the indication gives the row no visual press feedback, while the
            // interaction source still records its presses.
            @Suppress("UNCHECKED_CAST")
            val rowModifier = Modifier.fillMaxWidth().clickable(
                interactionSource,
                null,
                onClick = clickAction as () -> Unit
            )
            // The row lays out its children from the start edge, aligned to the top.
            val rowPolicy = composer.call { rowMeasurePolicy(Arrangement.Start, Alignment.Top) }
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val rowFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowFactory)
            } else {
                composer.useNode()
            }
            val rowUpdater = Updater<ComposeUiNode>(composer)
            val setRowKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(
                ComposeUiNode,
                composer,
                rowPolicy,
                composer,
                rowLocals
            )
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
            }
            rowUpdater.set(rowMaterialized, ComposeUiNode.SetModifier)
            // The row scope is needed so the spacer below can use weight.
            val rowScope = RowScopeInstance

            val timeColor = Color(0xFF727FFE)
            val timeStyle = TextStyle(
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 17.sp
            )
            // The time label's change bits come from shift 9, so changedFlags 0xC00 gives (0xC00
            // shr 9) and 0xe = 0x6, then or 0x180 = 0x186.
            TextKt2.text(
                timeText,
                null,
                timeColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                timeStyle,
                composer,
                ((changedFlags shr 9) and 0xe) or 0x180,
                0,
                65530
            )
            // A weight of 1 gives the spacer all remaining row width, which pushes the image to
            // the end edge.
            composer.call {
                Spacer(
                    with(rowScope) { Modifier.weight(1f) },
                )
            }
            composer.call {
                // The image has no content description and is drawn 6 dp wide by 12 dp tall.
                Image(
                    painterResource(2131165357),
                    null,
                    Modifier.size(Dp(6f), Dp(padding)),
                )
            }
            // Closes the opened layout nodes and reports whether tracing is active
            if (ComposeNodeHelper.endNodesAndIsTracing(composer)) {
                // This closes the trace section opened at the top of invoke.
                traceEventEnd()
            }
        }
    }
}

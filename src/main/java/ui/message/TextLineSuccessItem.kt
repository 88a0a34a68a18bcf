/*
 * Draws a simpler notification card that cannot be clicked: a rounded box holds a padded column
 * with a bold title, a 2 dp gap and a smaller subtitle. The box and column nodes are built by hand
 * with the same create-or-reuse, measure policy, key hash and modifier sequence, then closed by
 * two endNode calls in reverse order. changedFlags supplies the change bits that are forwarded to
 * the two text calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package ui.message

import app.ui.support.TextKt2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.ui.compose.call
import app.ui.support.ComposeNodeHelper

/**
 * changedFlags carries the title's bits at shift 3 and the subtitle's bits at shift 6.
 */
class TextLineSuccessItem(
    val title: String,
    val changedFlags: Int,
    val subtitle: String
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // If the mask reports no change and skipping is allowed, the composer keeps the previous
        // output.
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1429941921,
                    changed,
                    -1,
                    "com.zennovo.velnolix.ui.message.TextLineSuccessItem.<anonymous> (NotificationListUI.kt:917)"
                )
            }
            // padding serves as both the corner radius and the column's horizontal padding.
            val padding = 12f

            // Outer box with a white background
            val boxModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(Dp(padding))).background(Color(0xFFFFFFFF))
            // Children are aligned to the top start, and minimum constraints are not passed down
            // to them.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(boxModifier)
            val boxFactory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // The box node is started before the column, so it must be closed after the column.
            composer.startReusableNode()
            // A node is created only while inserting; otherwise the existing node in this slot is
            // reused.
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
            // The setter returned above is applied only when inserting or when the stored key hash
            // differs.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setBoxKeyHash)
            }
            boxUpdater.set(boxMaterialized, ComposeUiNode.SetModifier)

            // Column holding title and subtitle
            val columnModifier = Modifier.padding(Dp(padding), Dp(8f))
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

            val color = Color(0xFF333333)
            val style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.W600,
                lineHeight = 17.sp
            )
            // Shift 3 places the title's bits in the first-argument slot, for example changedFlags
            // 0x30 gives 0x6, which becomes 0x186 after or 0x180.
            TextKt2.text(
                title,
                null,
                color,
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
                style,
                composer,
                ((changedFlags shr 3) and 0xe) or 0x180,
                0,
                65530
            )
            composer.call { Spacer(Modifier.height(Dp(2f))) }
            val color2 = Color(0xFF888888)
            val style2 = TextStyle(
                fontSize = 11.sp,
                lineHeight = 15.sp
            )
            // The subtitle takes its change bits from shift 6, so changedFlags 0x180 gives 0x6 and
            // then 0x186.
            TextKt2.text(
                subtitle,
                null,
                color2,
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
                style2,
                composer,
                ((changedFlags shr 6) and 0xe) or 0x180,
                1572864,
                65530
            )
            // Closes the opened layout nodes, the column and then the box
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                // This closes the trace section opened at the start. It runs only when tracing is
                // active.
                traceEventEnd()
            }
        }
    }
}

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.ui.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/**
 * The node updates that compiled layout code makes between startReusableNode and endNode.
 */
object ComposeNodeHelper {
    /**
     * Sets the measure policy and the composition locals on the node being emitted and returns the
     * setter for its composite key hash.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun setMeasurePolicyAndLocals(
        node: ComposeUiNode.Companion,
        composer: Composer,
        policy: MeasurePolicy,
        localsComposer: Composer,
        locals: CompositionLocalMap
    ): ComposeUiNode.(Int) -> Unit {
        Updater<ComposeUiNode>(composer).set(policy, node.SetMeasurePolicy)
        Updater<ComposeUiNode>(localsComposer).set(locals, node.SetResolvedCompositionLocals)
        return node.SetCompositeKeyHash
    }

    /** Stores hash in the node's slot and applies value to the node with setKeyHash. */
    fun updateCompositeKeyHash(hash: Int, composer: Composer, value: Int, setKeyHash: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setKeyHash)
    }

    /**
     * Closes the row, column and box nodes that TextLineFailItem opened, innermost first, and
     * reports whether tracing is active.
     */
    fun endNodesAndIsTracing(composer: Composer): Boolean {
        composer.endNode()
        composer.endNode()
        composer.endNode()
        return isTraceInProgress()
    }
}

/*
 * Supplies reusable ConstraintLayout constrain blocks that center a child between its parent's
 * edges with zero margins and zero gone-margins. The variant number fixed at construction picks
 * the behaviour: 0 links all four sides and writes a 0.5 bias on both axes, while any other value
 * links only start and end and writes just the horizontal bias. The biases are written straight
 * into the scope's containerObject as CLNumber entries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.dialog.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.core.parser.CLNumber

/**
 * Implements the function type (ConstrainScope) -> Unit, so an instance can be passed directly
 * wherever constrainAs expects a constrain lambda.
 */
class BiasConstraintBlock(private val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                val parentRef = scope.parent
                val startRef = parentRef.start
                val startMargin = 0.dp
                val startOffset = 0.dp
                scope.start.linkTo(startRef, startMargin, startOffset)
                val endRef = parentRef.end
                val endMargin = 0.dp
                val endOffset = 0.dp
                scope.end.linkTo(endRef, endMargin, endOffset)
                // A 0.5 bias splits free space evenly between the two linked edges, which centers
                // the child.
                scope.containerObject.put("hRtlBias", CLNumber(0.5f))
                val topRef = parentRef.top
                val topMargin = 0.dp
                val topOffset = 0.dp
                scope.top.linkTo(topRef, topMargin, topOffset)
                val bottomRef = parentRef.bottom
                val bottomMargin = 0.dp
                val bottomOffset = 0.dp
                scope.bottom.linkTo(bottomRef, bottomMargin, bottomOffset)
                scope.containerObject.put("vBias", CLNumber(0.5f))
            }
            else -> {
                val parentRef = scope.parent
                val startRef = parentRef.start
                val startMargin = 0.dp
                val startOffset = 0.dp
                scope.start.linkTo(startRef, startMargin, startOffset)
                val endRef = parentRef.end
                val endMargin = 0.dp
                val endOffset = 0.dp
                scope.end.linkTo(endRef, endMargin, endOffset)
                scope.containerObject.put("hRtlBias", CLNumber(0.5f))
            }
        }
    }

    companion object {
        /**
         * Shared instances let callers reuse the same block object on every recomposition instead
         * of building a new one.
         */
        val fullBiasConstraint = BiasConstraintBlock(0)
        val horizontalBiasConstraint = BiasConstraintBlock(1)
    }
}

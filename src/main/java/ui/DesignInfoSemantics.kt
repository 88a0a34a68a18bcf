/*
 * Defines a private semantics key and a delegated property through which semantics blocks attach a
 * DesignInfoProvider to a node.
 */
package ui

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.DesignInfoProvider

private val DesignInfoProviderKey = SemanticsPropertyKey<DesignInfoProvider>(name = "DesignInfoProvider")
internal var SemanticsPropertyReceiver.designInfoProvider by DesignInfoProviderKey

package app.ui.network

import androidx.compose.runtime.Composable
import app.ui.home.RealPersonAuthContentLayout
import ui.basic.HalfLoadingUI
import ui.basic.LoadingUI
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Each lambda is created once and kept here, so callers always get the same instance and equality
 * checks between compositions see no change.
 */
object ObserveNetworkStateUIKtComposableSingletons {
	/** NetworkStateHandlerUI's default emptyContent. */
	@JvmField
	val lambda1: @Composable () -> Unit = { LoadingUI() }

	/** NetworkStateHandlerUI's default errorContent. */
	@JvmField
	val lambda2: @Composable () -> Unit = { HalfLoadingUI() }

	@JvmField
	val lambda3: @Composable () -> Unit = { RealPersonAuthContentLayout() }
}

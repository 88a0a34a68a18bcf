/*
 * Holds three fixed composable lambdas that each draw a single UI piece (LoadingUI, HalfLoadingUI
 * or RealPersonAuthContentLayout) inside the same skip-and-trace pattern.
 */
package app.ui.network

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.home.RealPersonAuthContentLayout
import app.ui.compose.call
import ui.basic.HalfLoadingUI
import ui.basic.LoadingUI

object ObserveNetworkStateUIKtComposableSingletons {
	/** NetworkStateHandlerUI's default emptyContent. */
	@JvmField
	val lambda1: (Composer, Int) -> Unit =
		{ composer: Composer, changed: Int ->
			run {
				// Mask 11 keeps bits 0, 1 and 3. The group is skipped only when that leaves
				// exactly 2 and the composer may skip, so changed 3 redraws because bit 0 is set.
				if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd();
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-202745818,
							changed,
							-1,
							"com.zennovo.velnolix.ui.ComposableSingletons\$ObserveNetworkStateUIKt.lambda-1.<anonymous> (ObserveNetworkStateUI.kt:32)"
						);
					}
					composer.call { LoadingUI() }
					if (isTraceInProgress()) {
						traceEventEnd();
					}
				}
				// Each lambda ends with Unit so the block's value matches the declared Unit
				// return.
				Unit
			}
		}

	/** NetworkStateHandlerUI's default errorContent. */
	@JvmField
	val lambda2: (Composer, Int) -> Unit =
		{ composer: Composer, changed: Int ->
			run {
				if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd();
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							1216401785,
							changed,
							-1,
							"com.zennovo.velnolix.ui.ComposableSingletons\$ObserveNetworkStateUIKt.lambda-2.<anonymous> (ObserveNetworkStateUI.kt:33)"
						);
					}
					composer.call { HalfLoadingUI() }
					if (isTraceInProgress()) {
						traceEventEnd();
					}
				}
				Unit
			}
		}

	/**
	 * NetworkStateContent casts this lambda to a composable no-argument function and passes it as
	 * the verification dialog's body.
	 */
	@JvmField
	val lambda3: (Composer, Int) -> Unit =
		{ composer: Composer, changed: Int ->
			run {
				// Same mask rule as lambda1 and lambda2.
				if ((changed and 11) == 2 && composer.skipping) {
					composer.skipToGroupEnd();
				} else {
					if (isTraceInProgress()) {
						traceEventStart(
							-996972479,
							changed,
							-1,
							"com.zennovo.velnolix.ui.ComposableSingletons\$ObserveNetworkStateUIKt.lambda-3.<anonymous> (ObserveNetworkStateUI.kt:78)"
						);
					}
					composer.call { RealPersonAuthContentLayout() }
					if (isTraceInProgress()) {
						traceEventEnd();
					}
				}
				Unit
			}
		}
}

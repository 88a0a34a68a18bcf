/*
 * Coroutine body that picks the system bar colour from the display state's visibility and hands it
 * to the window controller.
 */
package ui.basic

import androidx.compose.ui.graphics.Color
import app.window.WindowController
import kotlinx.coroutines.CoroutineScope

class ColorUpdateCoroutine(
	val state: DisplayState,
	val colorSink: WindowController,
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Visibility is read once per run, and the scope goes unused.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		if (state.visible) {
			colorSink.setSystemBarsColor(Color(0x03FFFFFF))
		} else {
			colorSink.setSystemBarsColor(Color(0xFFFFFFFF))
		}
	}
}

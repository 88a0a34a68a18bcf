package widget

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The picture a picker hands back to the chat: the local file that goes out as the IM image and
 * the URL of its uploaded copy, which the server checks before the send. Both are null while
 * nothing is picked.
 */
class PickerState {
    var filePath: String? by mutableStateOf(null)
    var pictureUrl: String? by mutableStateOf(null)
}

/** The picker state shared by the screens under one composition (one instance unless provided). */
val LocalPickerState = staticCompositionLocalOf { PickerState() }

/*
 * Holds observable Compose state for an app bar: visibility, its composable content and container
 * color.
 */
package ui.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class AppBarState {

    val isVisible = mutableStateOf(false)
    val content = mutableStateOf<@Composable () -> Unit>({})
    val containerColor = mutableStateOf(Color(0x80000000))
}

/*
 * Composition local for AppUiState; reads that have no provider get the default AppUiState built
 * here.
 */
package app.nav

import androidx.compose.runtime.compositionLocalOf

val LocalUiStates = compositionLocalOf<AppUiState?> {
    AppUiState()
}

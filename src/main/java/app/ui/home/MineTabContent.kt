package app.ui.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nav.AppRoutes

/**
 * Callbacks are matched by position only, so reordering them silently reroutes taps. Fixed
 * arguments 0 to 4 choose the list openMyLike opens, and slots passing `it` forward the caller's
 * index.
 */
@Composable
fun MineTabContent(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    navigator: AppRoutes
) {
    // Eleven navigation callbacks in MineScreen's parameter order, the last slot left empty
    MineScreen(
        Modifier.padding(paddingValues),
        scrollState,
        { navigator.openMyLike(it) },
        { navigator.openAbout() },
        { navigator.openMyLike(0) },
        { navigator.openMyLike(1) },
        { navigator.openAdd(it) },
        { navigator.openMyLike(2) },
        { navigator.openMyLike(3) },
        { navigator.openAvatarEdit() },
        { navigator.openPrivacy() },
        { navigator.openMyLike(it) },
        { navigator.openMyLike(4) },
        null
    )
}

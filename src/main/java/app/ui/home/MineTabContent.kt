package app.ui.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.nav.AppRoutes

/**
 * Callbacks are matched by position only, so reordering them silently reroutes taps. Each slot
 * opens the same route as MainScreen's mine tab.
 */
@Composable
fun MineTabContent(
    paddingValues: PaddingValues,
    scrollState: ScrollState,
    navigator: AppRoutes
) {
    // Eleven navigation callbacks in MineScreen's parameter order, then its default view model
    MineScreen(
        Modifier.padding(paddingValues),
        scrollState,
        { navigator.shopRoute(it) },
        { navigator.couponRoute() },
        { navigator.noticeRoute() },
        { navigator.detailRoute() },
        { navigator.photoRoute(null) },
        { navigator.rankRoute() },
        { navigator.cartRoute() },
        { navigator.bannerRoute() },
        { navigator.gridRoute() },
        { navigator.chatRoute(it.toString()) },
        { navigator.pickerRoute() },
        hiltViewModel()
    )
}

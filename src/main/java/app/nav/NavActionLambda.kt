package app.nav

import com.zennovo.velnolix.data.HomeUserData

/**
 * One-argument callbacks of the home tab, taking the tapped row: case 2 opens the row user's
 * detail page, any other case opens the link of the row's first banner in the web page.
 */
class NavActionLambda(private val callbacks: AppRoutes, private val caseIndex: Int) : (HomeUserData) -> Unit {
    override fun invoke(item: HomeUserData) {
        when (caseIndex) {
            2 -> callbacks.shopRoute(item.userId ?: "")
            // A row without a banner link opens nothing.
            else -> item.bannerData?.firstOrNull()?.link?.let { callbacks.hotRoute(it) }
        }
    }
}

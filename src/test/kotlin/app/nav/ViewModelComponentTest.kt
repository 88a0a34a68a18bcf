/*
 * Builds the app's view-model map straight from its component classes. It checks that the map
 * holds 31 entries and that each provider creates an instance of exactly the class it is keyed by.
 */
package app.nav

import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend

/** The app's own component builds each of its 31 view models under that view model's key. */
@RunWith(RobolectricTestRunner::class)
class ViewModelComponentTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun everyProviderBuildsTheViewModelOfItsKey() {
        val app = ApiServiceFactory(ApplicationContextModule(ApplicationProvider.getApplicationContext()))
        // ViewModelModule takes both the application-level object and an ActivityComponent built
        // on it.
        val map = ViewModelModule(app, ActivityComponent(app)).hiltViewModelMap
        assertEquals(31, map.size)
        // The check is exact class equality, so a provider returning a subclass or another view
        // model fails.
        map.forEach { (cls, provider) -> assertEquals(cls, provider.get().javaClass) }
    }
}

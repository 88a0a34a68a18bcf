/*
 * Loads the home view model's first page from the test backend as a signed-in woman with two men
 * registered, one of whom she has blocked. It checks that only the other man's id comes back.
 * Banner entries are not HomeUserData and are filtered out.
 */
package app.ui.home

import app.nav.ApiServiceFactory
import backend.BackendState.Companion.BLOCK
import backend.Relation
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.HomeUserData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import home.HomeRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** The home tab lists the other registered users (beside banner cells), and a blocked one is left out. */
@RunWith(RobolectricTestRunner::class)
class HomeListTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun homeListsOtherUsersButNotBlockedOnes() {
        val me = backend.user("13800000041", "Me", signIn = true).apply { sex = 0 }
        // The app's Singleton holds the user's sex apart from the backend record, so it is set as
        // well.
        Singleton.getInstance().userSex = 0
        val shown = backend.user("13800000042", "Shown").apply { sex = 1 }
        val blocked = backend.user("13800000043", "Blocked").apply { sex = 1 }
        // A BLOCK relation from me to the blocked user, under a fresh backend id.
        backend.state.relations += Relation(backend.state.newId(), me.id, blocked.id, BLOCK)

        val model = HomeViewModel(HomeRepository(ApiServiceFactory.createApiService()))
        model.loadFirstPage()
        // settle waits until the list holds a user entry with a userId; banner cells alone do not
        // end the wait.
        settle { model.uiState.value.list.orEmpty().any { (it as? HomeUserData)?.userId != null } }
        val users = model.uiState.value.list.orEmpty().filterIsInstance<HomeUserData>().mapNotNull { it.userId }
        // An exact list: me, the blocked user or a repeated Shown would each fail this.
        assertEquals(listOf(shown.id), users)
    }
}

/*
 * Records a visit by requesting my homepage while the guest is signed in, then signs me in and
 * reads my visitor list through the view model.
 */
package ui.message

import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import com.zennovo.velnolix.data.VisitorLogData
import com.zennovo.velnolix.viewmodel.message.VisitorViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** A user who opened my profile shows in my visitor list. */
@RunWith(RobolectricTestRunner::class)
class VisitorListTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aProfileVisitShowsInTheVisitorList() {
        val me = backend.user("13800000021", "Me")
        val guest = backend.user("13800000022", "Guest", signIn = true)
        // This request is made as the guest, who is signed in at this point, so it has to come
        // before backend.signIn(me) for the guest to be the one recorded as visitor.
        runBlocking { ApiServiceFactory.createApiService().getOtherUserHomepage(me.id) }

        backend.signIn(me)
        val model = VisitorViewModel(ServiceHolder(ApiServiceFactory.createApiService()))
        model.restart(20, "1", me.id)
        settle { !model.uiState.value.list.isNullOrEmpty() }
        // Exactly one entry is expected, so a second visit would make single() fail.
        val visitor = model.uiState.value.list!!.single() as VisitorLogData
        assertEquals(guest.id, visitor.userId)
    }
}

/*
 * Seeds one notice for the signed-in user through the backend rule, then builds the notification
 * view model on a fresh API service and waits until its UI state holds a list.
 */
package ui.message

import app.nav.ApiServiceFactory
import app.remote.ServiceHolder
import com.zennovo.velnolix.data.OfficialMessageData
import com.zennovo.velnolix.viewmodel.message.NotificationViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/** An official notice the server sent me shows in the notice list. */
@RunWith(RobolectricTestRunner::class)
class NotificationListTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun officialNoticeShowsInTheList() {
        val me = backend.user("13800000051", "Me", signIn = true)
        backend.state.postNotice(me, 1, 2, "头像审核未通过", "请重新上传")
        val model = NotificationViewModel(ServiceHolder(ApiServiceFactory.createApiService()))
        model.restart(20, "1")
        settle { !model.uiState.value.list.isNullOrEmpty() }
        // single() fails unless exactly one item came back, and the cast fails unless it is an
        // OfficialMessageData.
        val notice = model.uiState.value.list!!.single() as OfficialMessageData
        // The 2 passed to postNotice as its third argument must come back as reviewStatus.
        assertEquals(2, notice.reviewStatus)
    }
}

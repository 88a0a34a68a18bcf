/*
 * Calls the view models and app functions directly against the Backend rule's server, with no UI.
 * The order inside the first test matters: the review offer is checked before and after the
 * operator switches it on, and the same video setting is sent before and after the approval.
 */
package app.ui.me

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.nav.ApiServiceFactory
import app.nav.CaptchaRepository
import app.remote.ServiceHolder
import app.wallet.FieldUpdateCoroutine
import app.wallet.checkOppoStatus
import backend.operator
import com.zennovo.velnolix.data.CallSettingBody
import com.zennovo.velnolix.viewmodel.main.mine.MineViewModel
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Backend
import testing.settle

/**
 * The manual review is offered once the operator switches it on; a review the
 * operator approves makes the user a verified real person, who can then turn video calls on at a
 * price (refused before).
 */
@RunWith(RobolectricTestRunner::class)
class ManualReviewTest {
    /**
     * As a JUnit rule, Backend is set up and torn down around each test.
     */
    @get:Rule
    val backend = Backend()

    @Test
    fun anApprovedReviewLetsTheUserTakeVideoCalls() {
        val b = backend.user("13800000081", "Bea", signIn = true).apply { sex = 0 }
        val auth = RealAuthViewModel(CaptchaRepository(ApiServiceFactory.createApiService()))
        val offered = mutableStateOf(false)
        // The 3 here matches the 3 in the operator's authconf command.
        runBlocking { checkOppoStatus(auth, StateUpdater(offered, 3)) }
        assertEquals(false, offered.value)
        backend.server.operator("authconf OPPO 3 on")
        runBlocking { checkOppoStatus(auth, StateUpdater(offered, 3)) }
        assertEquals(true, offered.value)

        val mine = MineViewModel(ServiceHolder(ApiServiceFactory.createApiService()))
        val videoOn = CallSettingBody(videoPrice = "20", videoStatus = 1)
        mine.updateCallSetting(videoOn)
        // With a condition that never holds, settle cannot end early, so the next assert sees the
        // refused update's final effect.
        settle { false }
        assertEquals(0, b.videoStatus)

        val avatar = backend.state.putFile("review/avatar.png", "image/png", ByteArray(8))
        val gesture = backend.state.putFile("review/gesture.png", "image/png", ByteArray(8))
        var sent: Boolean? = null
        // The constructed object is invoked at once. sent stays null if the callback never runs,
        // so the assert tells a missing callback apart from false.
        runBlocking { FieldUpdateCoroutine(auth, avatar, gesture) { sent = it }() }
        assertEquals(true, sent)
        // The operator command returns text, and approval is checked by its ending.
        assertTrue(backend.server.operator("approve 13800000081").endsWith("approved"))
        assertEquals(1, b.attestationStatus)

        mine.updateCallSetting(videoOn)
        settle { b.videoStatus == 1 }
        // Comparing both fields in one list makes a failure show status and price together.
        assertEquals(listOf(1, "20"), listOf(b.videoStatus, b.videoPrice))
    }

    @Test
    fun aFinishedFaceCheckGoesBackOnce() {
        val auth = RealAuthViewModel(CaptchaRepository(ApiServiceFactory.createApiService()))
        var backs = 0
        // The face check's result handler builds its completion with the callback before the scope.
        runBlocking { RealAuthCompletion(auth, ApplicationProvider.getApplicationContext(), { backs++ }, this)("https://cos.test/auth.png") }
        // Exactly one back: the completion ran its callback once for one result.
        assertEquals(1, backs)
    }
}

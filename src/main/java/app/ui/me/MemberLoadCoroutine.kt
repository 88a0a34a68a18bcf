package app.ui.me

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.withContext

/**
 * Runs the member loading work on a background dispatcher.
 */
internal suspend fun MemberLoadCoroutine(
    context: Context,
    memberId: String,
    viewModel: MemberViewModel,
    callback: (GiftResultData?) -> Unit,
) {
    // Suspends until VipPayRunner returns; the caller then resumes on its own dispatcher.
    withContext(R6.J_2.b) {
        VipPayRunner(context, memberId, viewModel, callback)
    }
}

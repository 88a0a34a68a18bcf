/*
 * Runs the member loading work in a suspending call.
 */
package app.ui.me

import android.content.Context
import com.zennovo.velnolix.viewmodel.me.MemberViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the member loading work on a background dispatcher.
 */
internal suspend fun MemberLoadCoroutine(
    context: Context,
    memberId: String,
    viewModel: MemberViewModel,
    callback: (Boolean) -> Unit,
) {
    // Suspends the caller until VipPayRunner.run returns on the IO dispatcher, and passes the
    // callback through unchanged.
    withContext(Dispatchers.IO) {
        VipPayRunner(context, memberId, viewModel, callback).run()
    }
}

/*
 * Builds the three member privilege entries for the page and publishes them through a mutable
 * Compose state. Readers of that state recompose when the list is replaced.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.wallet.MemberUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.data.PrivilegeData

class PrivilegeListLoader(
    private val destination: MutableState<List<PrivilegeData>>,
    private val context: Context,
    private val source: State<MemberUiState>,
) {
    /**
     * The current member state is read once per call, so the flags are a snapshot. Call load again
     * after source changes to refresh them.
     */
    fun load() {
        // Each entry pairs a localized title and description with an icon and the matching flag:
        // member, online or visit status.
        destination.value = listOf(
            PrivilegeData(
                context.getString(R.string.member_status),
                context.getString(R.string.one_click_upgrade_experience),
                R.drawable.hy,
                source.value.memberStatus,
            ),
            PrivilegeData(
                context.getString(R.string.secret_mode),
                context.getString(R.string.chat_long_picture_anonymous_privilege),
                R.drawable.ys,
                source.value.onlineStatus,
            ),
            PrivilegeData(
                context.getString(R.string.visitor_history),
                context.getString(R.string.see_vip_friend_circle),
                R.drawable.fkls,
                source.value.visitStatus,
            ),
        )
    }
}

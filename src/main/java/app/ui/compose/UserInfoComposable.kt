package app.ui.compose

import androidx.compose.runtime.Composer
import app.ui.me.BindAccountActionRunner
import com.zennovo.velnolix.data.UserInfoData

/** Restart block that calls the user detail bottom bar again with updated change flags. */
class UserInfoComposable(
    private val enabled: Boolean,
    private val userInfo: UserInfoData,
    private val padding: Float,
    private val showAvatar: Boolean,
    private val showName: Boolean,
    private val showBadge: Boolean,
    private val selected: Boolean,
    private val badgeCount: Int?,
    private val onClick: StartVideoCallAction,
    private val onLongClick: () -> Unit,
    private val avatarSlot: BindAccountActionRunner,
    private val onAvatarClick: () -> Unit,
    private val changedFlags: Int,
    private val extraChangedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // Setting bit 1 in changedFlags makes the restarted call recompose even if its arguments
        // are unchanged; the changed argument of invoke is not passed on.
        UserDetailComponents.UserDetailBottomBar(
            enabled, userInfo, padding, showAvatar, showName, showBadge, selected, badgeCount,
            onClick, onLongClick, avatarSlot, onAvatarClick, composer,
            updateChangedFlags(changedFlags or 1), updateChangedFlags(extraChangedFlags)
        )
    }
}

// The runtime's own is internal: a restarted call's flags keep their values; "same" bits (low)
// become "different" ones (high) only where the caller's were both set.
private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001_0
private const val changedHighBitMask = changedLowBitMask shl 1
private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

private fun updateChangedFlags(flags: Int): Int {
    val lowBits = flags and changedLowBitMask
    val highBits = flags and changedHighBitMask
    return (flags and changedMask) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
}

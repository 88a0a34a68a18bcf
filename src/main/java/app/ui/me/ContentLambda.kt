package app.ui.me

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zennovo.velnolix.data.PrivilegeData
import com.zennovo.velnolix.viewmodel.me.MemberViewModel

/**
 * Item content shared by two call sites: kind 0 draws one privilege row of a lazy list,
 * any other kind draws an optional drawable inside an async image slot.
 */
class ContentLambda(
    val changed: Int,
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) {
    @Composable
    operator fun invoke(scope: Any, arg: Any) {
        when (kind) {
            0 -> {
                // Kind 0 needs arg to be a Number index and primary a MutableState holding a list.
                // A wrong type or an out-of-range index throws.
                val index = (arg as Number).toInt()
                val data = ((primary as MutableState<*>).value as List<*>)[index] as PrivilegeData
                MemberPrivilegeSwitchItem(data, secondary as MemberViewModel)
            }
            else -> {
                // A null drawable id draws nothing. Otherwise secondary must be a Modifier.
                val resId = primary as Int?
                if (resId != null) {
                    Image(painterResource(resId), null, secondary as Modifier)
                }
            }
        }
    }
}

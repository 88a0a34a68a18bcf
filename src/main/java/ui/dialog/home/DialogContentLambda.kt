package ui.dialog.home

import app.ui.home.HomeGridItem
import com.zennovo.velnolix.data.HomePageTable
import com.zennovo.velnolix.data.HomeUserData
import androidx.compose.runtime.Composable
import app.ui.home.DismissUrgencyAction

class DialogContentLambda(
    private val show: Boolean,
    private val value: Any?,
    private val extra: Any?,
    private val first: Function<*>,
    private val second: Function<*>,
    changed: Int,
    private val kind: Int
) {
    /**
     * Kind 0 renders UpgradeDialog and any other value renders HomeGridItem. If value or
     * extra does not match the chosen branch's type, the cast throws ClassCastException during
     * composition.
     */
    @Composable
    operator fun invoke() {
        // kind selects which composable this lambda recomposes
        when (kind) {
            0 -> UpgradeDialog(
                show,
                value as String,
                extra as String,
                first as () -> Unit,
                second as () -> Unit
            )

            else -> HomeGridItem(
                show,
                value as HomeUserData,
                extra as HomePageTable,
                first as (Any?) -> Unit,
                second as (Any?, Any?) -> Unit
            )
        }
    }
}

/*
 * Picks the face verification layout from the shared user sex value: 0 shows the female layout,
 * any other value the male one.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import com.velnolix.common.basic.Singleton

object RealPersonSexLambda {

    val content: @Composable () -> Unit = {
        if (Singleton.getInstance().userSex == 0) {
            RealPersonAuthFaceFemaleLayout()
        } else {
            RealPersonAuthFaceMaleLayout()
        }
    }
}

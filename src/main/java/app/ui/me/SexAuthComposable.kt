/*
 * Shows the female face-authentication layout when the singleton's userSex is 0, and the male
 * layout for any other value.
 */
package app.ui.me

import androidx.compose.runtime.Composable
import com.velnolix.common.basic.Singleton

@Composable
fun SexAuthComposable() {
    if (Singleton.getInstance().userSex == 0) {
        RealPersonAuthFaceFemaleLayout()
    } else {
        RealPersonAuthFaceMaleLayout()
    }
}

/*
 * Holds app-wide Compose snapshot state, so composables that read a field's value recompose when
 * it changes. Instances come from DefaultStateFactory kind 0 and the LocalUiStates default.
 */
package app.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.zennovo.velnolix.data.IMLoginData

/**
 * 全局 UI 状态的集中容器。
 */
class AppUiState {
    val loginState = mutableIntStateOf(0)
    val loginData = mutableStateOf<IMLoginData?>(null)
    val counterA = mutableIntStateOf(0)
    val counterB = mutableIntStateOf(0)
    val counterC = mutableIntStateOf(0)
    /**
     * These five hold untyped values, so readers must cast what they get back.
     */
    val dialogState: MutableState<Any?> = mutableStateOf(null)
    val pageState: MutableState<Any?> = mutableStateOf(null)
    val sheetState: MutableState<Any?> = mutableStateOf(null)
    val toastState: MutableState<Any?> = mutableStateOf(null)
    val bannerState: MutableState<Any?> = mutableStateOf(null)

    /**
     * Returns the same value as getLoginData.
     */
    fun currentLoginData(): IMLoginData? = loginData.value

    /** The signed-in user's login data, as the user detail page reads it. */
    fun getLoginData(): IMLoginData? = loginData.value
}

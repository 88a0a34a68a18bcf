/*
 * Supplies a fresh MutableState<String?> seeded with initialValue and serves as a remember or
 * rememberSaveable initializer.
 */
package ui.dialog.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class StateInitializer(
  private val initialValue: String?,
  private val branch: Int
) : () -> MutableState<String?> {
  /**
   * Every branch value, including values outside 0 to 5, yields the same seeded state.
   */
  override fun invoke(): MutableState<String?> {
    return when (branch) {
      0 -> mutableStateOf<String?>(initialValue)
      1 -> mutableStateOf<String?>(initialValue)
      2 -> mutableStateOf<String?>(initialValue)
      3 -> mutableStateOf<String?>(initialValue)
      4 -> mutableStateOf<String?>(initialValue)
      5 -> mutableStateOf<String?>(initialValue)
      else -> mutableStateOf<String?>(initialValue)
    }
  }
}

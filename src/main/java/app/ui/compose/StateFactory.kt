/*
 * Supplies initial values for Compose state as zero-argument factories, with one shared instance
 * per kind.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/** 按 kind 创建初始状态对象的工厂，每种一个共享单例。 */
internal class StateFactory private constructor(private val kind: Int) : () -> Any? {
    /**
     * Each call builds a new object, so the shared factories never share the state they create.
     * Kinds 2, 4, 5 and 6 yield Unit, and kind 9 falls to the else branch, a ScrollState at
     * position 0.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> mutableStateOf(null)
        1 -> mutableStateOf(false)
        2, 4, 5, 6 -> Unit
        3 -> mutableStateOf(TextFieldValue(""))
        7 -> LazyGridState()
        8 -> LazyListState()
        else -> ScrollState(0)
    }

    companion object {
        val nullMutableState = StateFactory(0)
        val falseMutableState = StateFactory(1)
        val unitFactory2 = StateFactory(2)
        val textFieldStateFactory = StateFactory(3)
        val unitFactory4 = StateFactory(4)
        val unitFactory5 = StateFactory(5)
        val unitFactory6 = StateFactory(6)
        val lazyGridStateFactory = StateFactory(7)
        val lazyListStateFactory = StateFactory(8)
        val scrollStateFactory = StateFactory(9)
    }
}

/*
 * Three enum constants act as no-argument LazyListState suppliers, so any one can be passed where
 * such a factory is expected.
 */
package ui.message

import androidx.compose.foundation.lazy.LazyListState

enum class LazyListStateFactory : Function0<LazyListState> {
    //列表的数据状态
    listStateFirst,
    listStateSecond,
    listStateThird;

    /**
     * Each call returns a fresh state at the first item with zero offset, and nothing is cached,
     * so callers must remember the result themselves.
     */
    override operator fun invoke(): LazyListState {
        return when (this) {
            listStateFirst -> LazyListState()
            listStateSecond -> LazyListState()
            listStateThird -> LazyListState()
        }
    }
}

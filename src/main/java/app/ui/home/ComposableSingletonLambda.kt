/*
 * Holds ready-made composable content lambdas and list-item callbacks as top-level values that
 * screens can pass by reference. The composable ones only wrap the shared load-more, empty-state
 * and auth-content layouts. The key functions turn an item and its position into a list key.
 */
package app.ui.home

import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.ConversationData
import com.zennovo.velnolix.data.DynamicListData
import com.zennovo.velnolix.data.HomeUserData
import ui.basic.EmptyCenterLayout
import ui.basic.LoadMoreUI

/** 动态页：加载更多提示 */
val dynamicLoadMoreUi: @Composable () -> Unit = { LoadMoreUI() }

/** 动态页：空数据占位布局 */
val dynamicEmptyCenterLayout: @Composable () -> Unit = { EmptyCenterLayout() }

/** 首页：加载更多提示 */
val loadMoreUi1: @Composable () -> Unit = { LoadMoreUI() }

/** 首页：空数据占位布局 */
val emptyCenterLayout1: @Composable () -> Unit = { EmptyCenterLayout() }

val loadMoreUi2: @Composable () -> Unit = { LoadMoreUI() }

val emptyCenterLayout3: @Composable () -> Unit = { EmptyCenterLayout() }

/** 消息页：加载更多提示 */
val loadMoreUi3: @Composable () -> Unit = { LoadMoreUI() }

/** 消息页：空数据占位布局 */
val emptyCenterLayout4: @Composable () -> Unit = { EmptyCenterLayout() }

/**
 * Each pair of numbered auth lambdas renders the same layout and differs only in name.
 */
val realPersonAuthContentLayout1: @Composable () -> Unit = { RealPersonAuthContentLayout() }

val realNameAuthContentLayout1: @Composable () -> Unit = { RealNameAuthContentLayout() }

val realPersonAuthContentLayout2: @Composable () -> Unit = { RealPersonAuthContentLayout() }

val realNameAuthContentLayout2: @Composable () -> Unit = { RealNameAuthContentLayout() }

/** 列表项 key：使用下标 */
val dynamicItemKey: (Int, DynamicListData) -> Any = { index, _ -> index }

/**
 * This key uses the position only, so an item keeps its key when its content changes but not when
 * items are inserted or removed before it.
 */
val homeUserItemKey: (Int, HomeUserData) -> Any = { index, _ -> index }

/** 列表项 key：优先使用用户 id，缺失时使用下标 */
val homeUserIdItemKey: (Int, HomeUserData) -> Any = { index, item -> item.userId ?: index }

/** 空回调 */
val ignoreIndexedText: (Int, String) -> Unit = { _, _ -> }

val conversationItemKey: (Int, ConversationData) -> Any = { index, _ -> index }

val ignoreIndexedTextToo: (Int, String) -> Unit = { _, _ -> }

/*
 * Routes one four-argument callback by kind to one of three composable bodies. Kind 0 draws a
 * wallet trade-detail row for a paging list position, after marking the access on the store's
 * presenter and passing it a hint for that position. Kind 1 finds the given back-stack entry in
 * valueState's list and composes it with owner as a SaveableStateHolder. Other kinds compose the
 * member wallet detail route. owner and valueState are cast to a different type in each branch, so
 * the constructor arguments must match the kind used.
 */
package app.ui.me

import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import app.nav.AppNavGraph
import app.ui.compose.NavGraphLambda
import app.ui.compose.PagingStore
import app.ui.graph.GridRouteContent
import app.wallet.MyWalletDetailUiState
import com.zennovo.velnolix.data.TradeDetailVO

class SwitchableComposable(val kind: Int, val owner: Any, val valueState: Any) : (Any?, Any?, Any?, Any?) -> Any
{
    override fun invoke(
        param1: Any?,
        param2: Any?,
        param3: Any?,
        param4: Any?,
    ): Any  {
        when (kind) {
            0 -> {
                val itemsStore = this.owner as PagingStore
                with(param1 as LazyItemScope) {
                    val position = param2 as Int

                    val someState = param3 as Composer
                    // Register the access with the presenter so that the page around the position gets loaded
                    val presenter = itemsStore.presenter
                    val accessFlag = presenter.itemAccessFlag
                    // The compare-and-set loop sets the access flag to true whatever its earlier
                    // value was, retrying only if another thread changes it between the read and
                    // the write.
                    do {
                        val current = accessFlag.value
                    } while (!accessFlag.compareAndSet(current, true))
                    presenter.accessPending = true
                    presenter.lastAccessedIndex = position
                    if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                        Log.v("Paging", "Accessing item index[$position]", null)
                    }
                    presenter.hintReceiver?.receiveHint(presenter.pageStore.hintFor(position))
                    val pageStore = presenter.pageStore
                    // Bounds are checked against the full size, including placeholders. With a
                    // size of 50, position 49 passes and position 50 or -1 throws.
                    if (position < 0 || position >= pageStore.size()) {
                        throw IndexOutOfBoundsException("Index: $position, Size: ${pageStore.size()}")
                    }
                    // Stored items begin after the leading placeholders. With 10 placeholders,
                    // position 12 maps to storage index 2, and positions 0 to 9 skip the lookup.
                    val storageIndex = position - pageStore.leadingPlaceholders
                    if (storageIndex >= 0 && storageIndex < pageStore.storedCount) {
                        pageStore.itemAt(storageIndex)
                    }
                    val releaseFlag = presenter.itemAccessFlag
                    // The flag is cleared the same way once the lookup ends, so it is true only
                    // around this access.
                    do {
                        val current = releaseFlag.value
                    } while (!releaseFlag.compareAndSet(current, false))
                    // The row comes from itemSnapshot, not the page store, and a null entry draws
                    // nothing.
                    val item = itemsStore.itemSnapshot.value[position] as TradeDetailVO?
                    item?.let {
                        WalletDetailItemUI(it, (this@SwitchableComposable.valueState as State<MyWalletDetailUiState>).value, someState, TradeDetailVO.`$stable` or 0x40)
                    }
                }
            }
            1 -> {
                val transitionScope = param1 as x.i_2
                val backStackEntry = param2 as T0.l_2
                val someState = param3 as Composer
                val backQueue = (this.valueState as State<List<T0.l_2>>).value

                // Matching by equality and taking the last match uses the newest copy of the entry
                // in the queue. If the entry has already left the queue, nothing is composed.
                val entry = backQueue.lastOrNull { entryElement ->
                  backStackEntry == entryElement
                }

                if (entry != null) {
                    val content = composableLambda(someState, -1425390790, true, G.B(3, entry, transitionScope))
                    Z1.b_2.b(entry, this.owner as SaveableStateHolder, content, someState, 456)
                }
                
            }
            else -> {
                // This branch uses owner as a LazyGridState and valueState as a T0.F. It passes
                // the label of NavGraphLambda.screen, cast to String, as the first argument to
                // MemberWalletDetailUI.
                with(param1) {
                    val backStackEntry = param2 as T0.l_2
                    val someState = param3 as Composer
                    val epoch = NavGraphLambda.screen.label as String
                    val content = composableLambda(someState, 374055998, true,
                        GridRouteContent(backStackEntry, owner as LazyGridState, valueState as T0.F, 3))
                    AppNavGraph.MemberWalletDetailUI(epoch, content, someState, 48)
                }
            }
         }
        return Unit
    }
}

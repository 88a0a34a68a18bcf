/*
 * Decides how many grid columns each RecyclerView position spans. Header adapters and full-span
 * view types take the whole spanCount, and everything else defers to fallbackLookup, or 1 when it
 * is unset. With a ConcatAdapter, the nested adapter at the position is checked instead of the
 * outer one.
 */
package spanlookup

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import app.menu.FullSpanAdapter
import ui.login.HeaderAdapter

class GridSpanLookup(val layoutManager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    var fallbackLookup: GridLayoutManager.SpanSizeLookup? = null

    override fun getSpanSize(position: Int): Int {
        // With no adapter, every position spans one column.
        val adapter = layoutManager.M ?: return 1

        when (adapter) {
            is ConcatAdapter -> {
                // Resolve the nested adapter and the position local to it
                val positionInfo = adapter.getWrappedAdapterAndPosition(position)
                val adapterInfoPosition = positionInfo.second
                val nAdapter = positionInfo.first

                when (nAdapter) {
                    is HeaderAdapter -> {
                        return layoutManager.spanCount
                    }

                    is FullSpanAdapter -> {
                        // The view type is looked up with the position local to the nested
                        // adapter, while the fallback below still receives the global position.
                        val viewType = nAdapter.getItemViewType(adapterInfoPosition)

                        return if (nAdapter.isFullSpanItem(viewType)) {
                            layoutManager.spanCount
                        } else {
                            // The elvis return yields 1 when fallbackLookup is null: with
                            // spanCount 3 and no fallback, a normal item takes one column of
                            // three.
                            fallbackLookup?.getSpanSize(position) ?: return 1
                        }
                    }

                    else -> return fallbackLookup?.getSpanSize(position) ?: return 1
                }
            }

            is HeaderAdapter -> {
                return layoutManager.spanCount
            }

            is FullSpanAdapter -> {
                val viewType = adapter.getItemViewType(position)

                return if (adapter.isFullSpanItem(viewType)) {
                    layoutManager.spanCount
                } else {
                    fallbackLookup?.getSpanSize(position) ?: return 1
                }
            }

            else -> return fallbackLookup?.getSpanSize(position) ?: return 1
        }
    }
}

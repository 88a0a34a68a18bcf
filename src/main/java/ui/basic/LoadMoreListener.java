/*
 * Flow collector that watches visible item indexes and calls onLoadMore when loading is enabled
 * and the index reaches the second-to-last item or beyond. kind, passed to the constructor, picks
 * the variant. Kind 0 stays silent; 1 and any other value also print a diagnostic line to stdout,
 * each with its own prefix.
 */
package ui.basic;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadMoreListener implements FlowCollector<Object> {
	public final int kind;
	public final boolean enabled;
	public final List items;
	public final Function0 onLoadMore;
	
	public LoadMoreListener(boolean enabled, List items, Function0 onLoadMore, int kind) {
		this.kind = kind;
		this.enabled = enabled;
		this.items = items;
		this.onLoadMore = onLoadMore;
	}

	/**
	 * Emissions are not deduplicated: every emission at or past the threshold invokes onLoadMore
	 * again, so repeated indexes fire repeated loads unless the caller guards against it.
	 */
	@Override public Object emit(Object index, Continuation<? super Unit> continuation) {
		switch (kind) {
		
			case 0:
			{
				Integer visibleItem = (Integer) index;
				// A null index is skipped rather than treated as zero.
				if (enabled && visibleItem != null) {
					int currentIndex = visibleItem.intValue();
					int size = items != null ? items.size() : 0;
					// The threshold is size - 2, so with 10 items indexes 8 and 9 trigger. A null
					// list counts as size 0, so any index of -2 or more triggers.
					if (currentIndex >= size - 2) {
						onLoadMore.invoke();
					}
				}
			
				return Unit.INSTANCE;
			}
			
			case 1:
			{
				Integer lastVisibleItemIndex = (Integer) index;
			
				StringBuilder builder = new StringBuilder("ListTest 2-1  loadMore:");
				builder.append(enabled).append("  lastVisibleItemIndex:").append(lastVisibleItemIndex).append("  items?.size:");
			
				// The printed size is null rather than 0 when items is null, unlike the size used
				// by the check below.
				System.out.println((Object) builder.append(items != null ? new Integer(items.size()) : null).toString());
			
				if (enabled && lastVisibleItemIndex != null) {
					int currentIndex = lastVisibleItemIndex.intValue();
					int size = items != null ? items.size() : 0;
					if (currentIndex >= size - 2) {
						onLoadMore.invoke();
					}
				}
			
				return Unit.INSTANCE;
			}
			
			// Every kind other than 0 and 1 lands here; it differs from kind 1 only in its printed
			// prefix.
			default:
			{
				Integer lastVisibleItemIndex = (Integer) index;
			
				StringBuilder builder = new StringBuilder("ListTest 2-2  loadMore:");
				builder.append(enabled).append("  lastVisibleItemIndex:").append(lastVisibleItemIndex).append("  items?.size:");
			
				System.out.println((Object) builder.append(items != null ? new Integer(items.size()) : null).toString());
			
				if (enabled && lastVisibleItemIndex != null) {
					int currentIndex = lastVisibleItemIndex.intValue();
					int size = items != null ? items.size() : 0;
					if (currentIndex >= size - 2) {
						onLoadMore.invoke();
					}
				}
			
				return Unit.INSTANCE;
			}
		}
	}
}

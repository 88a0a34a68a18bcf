/*
 * Flow collector that reacts when a Boolean flow emits false while the shared visibleState flag is
 * already true. It then finds which item starts the current page of a LazyList and either reports
 * it through onItemSelected or launches a scroll action that settles the list first. The two
 * constructors take reordered parameters and set mode, which picks the variant emit runs.
 * visibleState is set true after every emission, which arms later false values.
 */
package ui.basic;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

public final class LazyListScrollCoroutine implements FlowCollector<Object> {
	// 0 或 1，取决于所用的构造函数
	public final int mode;
	public final LazyListState listState;
	public final CoroutineScope scope;
	public final MutableState visibleState;
	public final Function1 onItemSelected;
	public final List items;
	public final int itemsPerPage;
	
	/**
	 * Mode 0: emit computes a page-relative index and may call onItemSelected directly when the
	 * list rests exactly on an item.
	 */
	public LazyListScrollCoroutine(LazyListState listState, int itemsPerPage, CoroutineScope scope, Function1 onItemSelected, List items, MutableState visibleState) {
		this.mode = 0;
		this.listState = listState;
		this.itemsPerPage = itemsPerPage;
		this.scope = scope;
		this.onItemSelected = onItemSelected;
		this.items = items;
		this.visibleState = visibleState;
	}

	/**
	 * Mode 1: emit reacts only when the first item is partly scrolled, and hands itemsPerPage to
	 * the scroll action instead of a computed index.
	 */
	public LazyListScrollCoroutine(LazyListState listState, CoroutineScope scope, MutableState visibleState, Function1 onItemSelected, List items, int itemsPerPage) {
		this.mode = 1;
		this.listState = listState;
		this.scope = scope;
		this.visibleState = visibleState;
		this.onItemSelected = onItemSelected;
		this.items = items;
		this.itemsPerPage = itemsPerPage;
	}

	/**
	 * Never suspends; any scrolling runs as a separate coroutine launched in scope, and emit
	 * returns Unit right away.
	 */
	@Override public Object emit(Object value, Continuation<? super Unit> continuation) {
		switch (mode) {
		
			case 0:
			{
				boolean mainPage = ((Boolean) value).booleanValue();
				MutableState visibleState = this.visibleState;
				// A true value, or a false value while the flag is still false, only sets the flag
				// below.
				if (!mainPage && ((Boolean) visibleState.getValue()).booleanValue()) {
				
					LazyListState listState = this.listState;
					// The +1 points at the item after the first visible one; for example, index 6
					// gives 7.
					int firstVisibleItem = listState.getFirstVisibleItemIndex() + 1;
					int remainder = listState.getFirstVisibleItemScrollOffset();
				
					// Wraps the index into the page: with itemsPerPage 5, 7 % 5 gives 2. An
					// itemsPerPage of 0 throws ArithmeticException.
					int initialFirstVisibleItem = firstVisibleItem % itemsPerPage;
				
					// A nonzero offset means the first item is partly scrolled off, so selection
					// is deferred to the launched action, which receives both the absolute and the
					// wrapped index.
					if(remainder != 0) {
					
						BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ScrollToVisibleItemActionKt.ScrollToVisibleItemAction(listState, firstVisibleItem, onItemSelected, items, initialFirstVisibleItem, c));
					
					} else {
						// With the list resting exactly on an item, the wrapped index is looked up
						// directly. It must be below items.size, or get throws
						// IndexOutOfBoundsException.
						Object object = items.get(initialFirstVisibleItem);
						onItemSelected.invoke(object);
					}
				}
			
				// Runs on every emission, whether or not anything was selected.
				visibleState.setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			}
			
			default:
			{
				boolean mainPage = ((Boolean) value).booleanValue();
				MutableState visibleState = this.visibleState;
				if (!mainPage && ((Boolean) visibleState.getValue()).booleanValue()) {
					LazyListState listState = this.listState;
				
					int visibleItem = listState.getFirstVisibleItemIndex() + 1;
					// Unlike mode 0, an exactly aligned list triggers nothing here, so
					// onItemSelected is reached only through the launched action.
					if (listState.getFirstVisibleItemScrollOffset() != 0) {
					
						BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ScrollToItemActionKt.ScrollToItemAction(listState, visibleItem, onItemSelected, items, itemsPerPage, c));
					
					}
				}
			
				visibleState.setValue(Boolean.TRUE);
				return Unit.INSTANCE;
			}
		}
	}
}

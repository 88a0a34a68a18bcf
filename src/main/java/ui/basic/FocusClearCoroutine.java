/*
 * Coroutine body that checks the display state once. When it reports visible, it passes the focus
 * manager to a focus helper with the arguments false, 1 and null; otherwise it does nothing.
 */
package ui.basic;

import androidx.compose.ui.focus.FocusManager;

public final class FocusClearCoroutine extends z6.i_2 implements G6.e_2 {
	public final DisplayState state;
	public final FocusManager focusManager;
	
	public FocusClearCoroutine(DisplayState state, FocusManager manager, x6.e_2 completion) {
		super(2, completion);
		this.state = state;
		this.focusManager = manager;
	}

	@Override public x6.e_2 create(Object value, x6.e_2 continuation) {
		return new FocusClearCoroutine(state, focusManager, continuation);
	}

	@Override public Object invoke(Object value1, Object value2) {
		return ((FocusClearCoroutine) create((R6.A_2) value1, (x6.e_2) value2)).invokeSuspend(s6.p_2.a);
	}

	@Override public Object invokeSuspend(Object value) {
		y6.a_2 cs = y6.a_2.COROUTINE_SUSPENDED;
		L4.c_2.z(value);
		// No suspension point exists, so the check and the call happen immediately on each launch.
		if (state.getVisible()) {
			androidx.compose.ui.focus.c_2.a(focusManager, false, 1, null);
		}
		return s6.p_2.a;
	}
}

/*
 * Coroutine body that moves focus to a FocusRequester and then asks the software keyboard to show.
 * It depends only on the two captured objects.
 */
package ui.basic;

import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

public final class KeyboardFocusCoroutine extends z6.i_2 implements G6.e_2 {
	public final FocusRequester focusRequester;
	public final SoftwareKeyboardController keyboardController;
	
	public KeyboardFocusCoroutine(FocusRequester requester, SoftwareKeyboardController controller, x6.e_2 completion) {
		super(2, completion);
		this.focusRequester = requester;
		this.keyboardController = controller;
	}

	@Override public x6.e_2 create(Object value, x6.e_2 continuation) {
		return new KeyboardFocusCoroutine(focusRequester, keyboardController, continuation);
	}

	@Override public Object invoke(Object value1, Object value2) {
		return ((KeyboardFocusCoroutine) create((R6.A_2) value1, (x6.e_2) value2)).invokeSuspend(s6.p_2.a);
	}

	@Override public Object invokeSuspend(Object value) {
		y6.a_2 cs = y6.a_2.COROUTINE_SUSPENDED;
		L4.c_2.z(value);
		// Focus is requested before the keyboard is shown, so the keyboard opens for the newly
		// focused target. Compose throws IllegalStateException here if the requester is not yet
		// attached to a focusable modifier.
		focusRequester.requestFocus();
		// A null controller only skips the show call; focus is still requested.
		if (keyboardController != null) {
			keyboardController.show();
		}
		return s6.p_2.a;
	}
}

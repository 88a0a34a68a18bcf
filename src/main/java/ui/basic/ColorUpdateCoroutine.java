/*
 * Coroutine body that reads the display state's visibility and pushes one of two fixed colors into
 * a WindowController through ConstraintLinks.setWindowColor.
 */
package ui.basic;

import androidx.compose.ui.graphics.ColorKt;

import app.window.WindowController;
import layout.ConstraintLinks;

public final class ColorUpdateCoroutine extends z6.i_2 implements G6.e_2 {
	public final DisplayState state;
	public final WindowController colorSink;
	
	public ColorUpdateCoroutine(DisplayState state, WindowController colorSink, x6.e_2 completion) {
		super(2, completion);
		this.state = state;
		this.colorSink = colorSink;
	}

	@Override public x6.e_2 create(Object value, x6.e_2 continuation) {
		return new ColorUpdateCoroutine(state, colorSink, continuation);
	}

	/**
	 * Builds a fresh instance via create and runs its body at once. The body has no suspension
	 * point, so each launch sets the color once and finishes.
	 */
	@Override public Object invoke(Object value1, Object value2) {
		return ((ColorUpdateCoroutine) create((R6.A_2) value1, (x6.e_2) value2)).invokeSuspend(s6.p_2.a);
	}

	@Override public Object invokeSuspend(Object value) {
		y6.a_2 cs = y6.a_2.COROUTINE_SUSPENDED;
		L4.c_2.z(value);
		// Visibility is read once per run, so a later change needs another launch to update the
		// color.
		if (state.getVisible()) {
			ConstraintLinks.setWindowColor(colorSink, ColorKt.Color(0x03FFFFFF));
		} else {
			ConstraintLinks.setWindowColor(colorSink, ColorKt.Color(0xFFFFFFFFL));
		}
		return s6.p_2.a;
	}
}

package com.evbevan.common;

import android.content.Context;
import android.view.View;

/**
 * Laid over the whole window of an activity that resizes for the soft keyboard: when its own
 * height falls well below the window's, the keyboard is shown; when it comes back, it is hidden.
 */
public class SoftKeyboardDectectorView extends View {

	public interface OnShownKeyboardListener {
		void onShowSoftKeyboard();
	}

	public interface OnHiddenKeyboardListener {
		void onHiddenSoftKeyboard();
	}

	private OnShownKeyboardListener onShownKeyboard;
	private OnHiddenKeyboardListener onHiddenKeyboard;
	private boolean keyboardShown = false;

	public SoftKeyboardDectectorView(Context context) {
		super(context);
	}

	public void setOnShownKeyboard(OnShownKeyboardListener listener) {
		onShownKeyboard = listener;
	}

	public void setOnHiddenKeyboard(OnHiddenKeyboardListener listener) {
		onHiddenKeyboard = listener;
	}

	/**
	 * Keyboard detection. With heightPixels 1920 the cut is 1920 * 3 / 4 = 1440, so a height of
	 * 900 counts as shown and 1800 as hidden. Multiplying before dividing matters: 3 / 4 alone is
	 * 0 in int arithmetic.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Bars take far less than a quarter of the window's height; a keyboard takes more.
		boolean shown = h < getResources().getDisplayMetrics().heightPixels * 3 / 4;
		// Only a change of state calls a listener. The flag starts false, so a first layout at
		// full height calls nothing.
		if (shown == keyboardShown)
			return;
		keyboardShown = shown;
		// The listener for the new state must be set before the first change, or this throws
		// NullPointerException.
		if (shown)
			onShownKeyboard.onShowSoftKeyboard();
		else
			onHiddenKeyboard.onHiddenSoftKeyboard();
	}
}

/*
 * Checks EditBoxActivity opened over a launched MainActivity. Posting sends the typed text and
 * then the hide-keyboard notice to the engine, and closes the box. Size changes of the keyboard
 * detector report the keyboard as shown or hidden. showKeyboard toggles the soft input.
 */
package com.evbevan.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evbevan.jangki.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditBoxActivityTest extends AppHarness {

	/**
	 * MainActivity is launched first so that C holds a main activity before the edit box opens.
	 */
	private EditBoxActivity open() {
		launch(null);
		return Robolectric.buildActivity(EditBoxActivity.class).setup().get();
	}

	@Test
	public void postSendsTheTextThenHidesTheKeyboardAndCloses() {
		EditBoxActivity editBox = open();
		((EditText) editBox.findViewById(R.id.editStory)).setText("hello");
		editBox.findViewById(R.id.postStory).performClick();
		assertTrue(engine(), engine().contains("omjangki: sendEditText(hello)\nomjangki: sendMobNotification(HIDE_KEYBOARD, )"));
		assertTrue(editBox.isFinishing());

		// An empty box still posts, and sendEditText reaches the engine with nothing between its
		// parentheses.
		editBox = Robolectric.buildActivity(EditBoxActivity.class).setup().get();
		editBox.findViewById(R.id.postStory).performClick();
		assertTrue(engine().contains("omjangki: sendEditText()\nomjangki: sendMobNotification(HIDE_KEYBOARD, )"));
	}

	@Test
	public void theDetectorTellsTheKeyboardShownAndHidden() {
		EditBoxActivity editBox = open();
		ViewGroup content = editBox.findViewById(android.R.id.content);
		// The detector is the content view's last child. Laying it out at half its height puts it
		// under three quarters of the display height, which counts as a shown keyboard. Laying it
		// back out at full height counts as hidden, which cancels the edit and finishes the
		// activity.
		View detector = content.getChildAt(content.getChildCount() - 1);
		int width = detector.getWidth(), height = detector.getHeight();

		detector.layout(0, 0, width, height / 2);
		assertTrue(engine().contains("omjangki: showKeyboard()"));
		assertFalse(editBox.isFinishing());

		detector.layout(0, 0, width, height);
		assertTrue(engine().contains("omjangki: sendMobNotification(CANCEL_KEYBOARD, )"));
		assertTrue(editBox.isFinishing());
	}

	@Test
	public void showKeyboardShowsAndHidesTheSoftInput() {
		EditBoxActivity editBox = open();
		InputMethodManager input = (InputMethodManager) editBox.getSystemService(Context.INPUT_METHOD_SERVICE);
		editBox.showKeyboard(true);
		assertTrue(shadowOf(input).isSoftInputVisible());
		editBox.showKeyboard(false);
		assertFalse(shadowOf(input).isSoftInputVisible());
	}
}

/*
 * Hosts a text input window: a full-size SoftKeyboardDectectorView laid over the layout reports
 * keyboard changes. When the keyboard shows it calls C.showKeyboard, and when it hides it sends
 * CANCEL_KEYBOARD and closes the activity. Pressing the post button sends the text through
 * C.sendEditText, then HIDE_KEYBOARD, and closes. showKeyboard(boolean) opens or hides the input
 * method for the editStory field.
 */
package com.evbevan.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evbevan.jangki.R;

public class EditBoxActivity extends Activity {	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_window);
		
		// mClickListener is set by a field initializer, so it already exists when onCreate runs,
		// even though it is declared further down.
		this.findViewById(R.id.postStory).setOnClickListener(mClickListener);
		
		SoftKeyboardDectectorView softKeyboardDectectorView = new SoftKeyboardDectectorView(this);
        this.addContentView(softKeyboardDectectorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        
        softKeyboardDectectorView.setOnShownKeyboard(new SoftKeyboardDectectorView.OnShownKeyboardListener() {
			@Override
			public void onShowSoftKeyboard() {
		  		C.showKeyboard();
			}
        });

        softKeyboardDectectorView.setOnHiddenKeyboard(new SoftKeyboardDectectorView.OnHiddenKeyboardListener() {
        	@Override
        	public void onHiddenSoftKeyboard() {
        		C.sendMobNotification("CANCEL_KEYBOARD", "");
        		EditBoxActivity.this.finish();
        	}
        });
	}	
	
	public void showKeyboard(boolean show) {
		C.logDebug("Show Keyboard");
		EditText mEditText = this.findViewById(R.id.editStory);
		
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);    	
		if(show) {
	    	// SHOW_FORCED keeps the keyboard open until it is explicitly hidden, as the else
	    	// branch does.
	    	mgr.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);	    	
		} else {    			
	    	mgr.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);	    	
		}
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {			
			TextView textEdit = EditBoxActivity.this.findViewById(R.id.editStory);
			switch (v.getId()) {
			case R.id.postStory:
				// Prepending "" turns the Editable into a String for C.sendEditText.
				C.sendEditText("" + textEdit.getText());
				
				C.sendMobNotification("HIDE_KEYBOARD", "");
				C.logDebug("Sent Message " + textEdit.getText());	
				EditBoxActivity.this.finish();
				break;			
			}
		}
	};
}

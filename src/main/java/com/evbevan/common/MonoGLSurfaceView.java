/*
 * GLSurfaceView that renders through MonoRenderer and forwards every touch event to native code,
 * consuming it.
 */
package com.evbevan.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

@SuppressLint("ClickableViewAccessibility")
public class MonoGLSurfaceView extends GLSurfaceView {


	MonoRenderer renderer = null;

	public MonoGLSurfaceView(Context context) {
		super(context);

		renderer = new MonoRenderer();
		setRenderer(renderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only pointer index 0 is sent, with its id offset by 1000, so the first finger becomes
		// 1000.
		setTouchEvent(event.getX(),event.getY(),event.getAction(),event.getPointerId(0) + 1000);
		return true;
	}

	static private native void setTouchEvent(float x, float y, int Action, int pointerID);
}

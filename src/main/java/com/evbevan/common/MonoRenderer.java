/*
 * Bridges GLSurfaceView renderer callbacks, which run on the GL thread, to native code: surface
 * creation calls GLInit, size changes call GLResize with the new dimensions, and each frame calls
 * GLRender.
 */
package com.evbevan.common;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MonoRenderer implements GLSurfaceView.Renderer {
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		GLInit();
	}

	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLResize(width, height);
	}

	public void onDrawFrame(GL10 unused) {
		GLRender();
	}

	static private native void GLInit();
	static private native void GLRender();
	static private native void GLResize(int w, int h);
	static private native void GLDone();
}

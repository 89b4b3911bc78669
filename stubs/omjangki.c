/*
 * Stand-in for omjangki, the native game engine and renderer that is not part of this repository.
 * Each native method that the Java code calls prints one line on System.out,
 * "omjangki: name(arg1, arg2, ...)", which is how a run or a test sees what reached the engine.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *format, ...)
{
	char line[16384] = "omjangki: ";
	va_list args;
	va_start(args, format);
	vsnprintf(line + 10, sizeof line - 10, format, args);
	va_end(args);
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/Object;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* String.valueOf(value), kept in one of a few buffers that take turns. */
static const char *text(JNIEnv *env, jobject value)
{
	static char buffers[6][2048];
	static int next;
	char *buffer = buffers[next++ % 6];
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jobject s = (*env)->CallStaticObjectMethod(env, string,
		(*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;"), value);
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buffer, sizeof buffers[0], "%s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	return buffer;
}

static const char *flag(jboolean value)
{
	return value ? "true" : "false";
}

#define C_(name) JNIEXPORT void JNICALL Java_com_evbevan_common_C_##name

C_(sendMobNotification)(JNIEnv *e, jclass c, jstring type, jstring value) { say(e, "sendMobNotification(%s, %s)", text(e, type), text(e, value)); }
C_(sendEditText)(JNIEnv *e, jclass c, jstring s) { say(e, "sendEditText(%s)", text(e, s)); }
C_(setKeyEvent)(JNIEnv *e, jclass c, jint code, jint action) { say(e, "setKeyEvent(%d, %d)", code, action); }
C_(setTitleHeight)(JNIEnv *e, jclass c, jint height) { say(e, "setTitleHeight(%d)", height); }
C_(setAssetManager)(JNIEnv *e, jclass c, jobject assets) { say(e, "setAssetManager(%s)", text(e, assets)); }
C_(SetCachePath)(JNIEnv *e, jclass c, jstring path) { say(e, "SetCachePath(%s)", text(e, path)); }
C_(SetDocumentsPath)(JNIEnv *e, jclass c, jstring path) { say(e, "SetDocumentsPath(%s)", text(e, path)); }
C_(setKakaoLogin)(JNIEnv *e, jclass c, jboolean login) { say(e, "setKakaoLogin(%s)", flag(login)); }
C_(setLocalUser)(JNIEnv *e, jclass c, jstring token, jstring uuid, jstring nick, jstring thumbnail, jstring id, jstring blocked)
{
	say(e, "setLocalUser(%s, %s, %s, %s, %s, %s)", text(e, token), text(e, uuid), text(e, nick), text(e, thumbnail), text(e, id), text(e, blocked));
}
C_(LoginCompleted)(JNIEnv *e, jclass c) { say(e, "LoginCompleted()"); }
C_(addFriend)(JNIEnv *e, jclass c, jstring id, jstring nick, jstring thumbnail, jstring blocked)
{
	say(e, "addFriend(%s, %s, %s, %s)", text(e, id), text(e, nick), text(e, thumbnail), text(e, blocked));
}
C_(setRefreshFriends)(JNIEnv *e, jclass c) { say(e, "setRefreshFriends()"); }
C_(showNewBadge)(JNIEnv *e, jclass c, jboolean show) { say(e, "showNewBadge(%s)", flag(show)); }
C_(setDrawTick)(JNIEnv *e, jclass c) { say(e, "setDrawTick()"); }
C_(showKeyboard)(JNIEnv *e, jclass c) { say(e, "showKeyboard()"); }
C_(stopVideo)(JNIEnv *e, jclass c) { say(e, "stopVideo()"); }

JNIEXPORT void JNICALL Java_com_evbevan_common_MonoRenderer_GLInit(JNIEnv *e, jclass c) { say(e, "GLInit()"); }
JNIEXPORT void JNICALL Java_com_evbevan_common_MonoRenderer_GLRender(JNIEnv *e, jclass c) { say(e, "GLRender()"); }
JNIEXPORT void JNICALL Java_com_evbevan_common_MonoRenderer_GLResize(JNIEnv *e, jclass c, jint w, jint h) { say(e, "GLResize(%d, %d)", w, h); }
JNIEXPORT void JNICALL Java_com_evbevan_common_MonoGLSurfaceView_setTouchEvent(JNIEnv *e, jclass c, jfloat x, jfloat y, jint action, jint pointer)
{
	say(e, "setTouchEvent(%g, %g, %d, %d)", x, y, action, pointer);
}

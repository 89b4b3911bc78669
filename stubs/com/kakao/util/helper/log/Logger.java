/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.util.helper.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Kakao";

    public enum DeployPhase {
        Local, Alpha, Sandbox, Beta, Release;

        /** The stand-in runs as the released app. */
        public static DeployPhase current() {
            return Release;
        }
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}

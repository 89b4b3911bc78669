/* Stand-in for the Kakao SDK (a sign-in and social service that can't be had here); see KakaoAccount. */
package com.kakao.auth;

import android.app.Activity;
import android.content.Context;

public interface IApplicationConfig {
    Activity getTopActivity();
    Context getApplicationContext();
}

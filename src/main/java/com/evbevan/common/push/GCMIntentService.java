package com.evbevan.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.evbevan.common.C;
import com.evbevan.jangki.MainActivity;
import com.evbevan.jangki.R;

import java.util.Set;

public class GCMIntentService extends GCMBaseIntentService {

	static int s_notiId = 1000;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String regId) {
		// The registration id is handed to C under the "PUSH_REG_ID" key; nothing else in this
		// class stores it.
		C.sendMobNotification("PUSH_REG_ID", regId);
	} 

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("PUSH", "ID:" + registrationId);
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.d("PUSH", "Received error: " + errorId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("message");
		
		String title = null;
		String type = "";
		String link = "";
		
		if(message != null) {
			Log.i("PUSH", "message received: " + message);
		} else {
			// A push without a "message" extra produces no notification at all, even if title,
			// type or link are present.
			return;
		}
     
		// 전달받은 데이터 출력시 사용한다.
		Bundle bundle = intent.getExtras();
		Set<String> keys = bundle.keySet();
		Log.d("PUSH", "==========================================================");
		for(String key : keys) {
			Log.d("PUSH", key + " : " + bundle.getString(key));
			
			if(key.equals("title")) {
				title = bundle.getString(key);
			} else if(key.equals("type")) {
				type = bundle.getString(key);
			} else if(key.equals("link")) {
				link = bundle.getString(key);
			}
		}
		Log.d("PUSH", "==========================================================");
		 
		generateNotification(context, title, message, type, link);
	}

	private static void generateNotification(Context context, String title, String message, String type, String link) {
		
		int icon = R.drawable.ic_launcher;
		int notiId = 0;
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, message, when);
		Intent notificationIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new one on
        // top of it.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("type", type);
        notificationIntent.putExtra("link", link);

		// Each "qna" notification gets its own PendingIntent under the id it takes below, so an
		// older one keeps its own type and link; the others share request code 0, which
		// FLAG_UPDATE_CURRENT gives the latest push's extras, as its notification replaces the last.
		PendingIntent intent = PendingIntent.getActivity(context, type.equals("qna") ? s_notiId : 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
		String contentTitle = title;
		// A missing "title" key falls back to the app name; type and link instead default to empty
		// strings so the equals check below cannot hit null.
		if (contentTitle == null) contentTitle = context.getString(R.string.app_name);
		
		notification.setLatestEventInfo(context, contentTitle, message, intent);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// 실질적인 알림 객체로 , 오버는 알림 id이다.
		// 알림체계가 많을경우, 서로 구분하는 역할 : 알림에 대한 변경값 등을 파악
		
		if (type.equals("qna")) {
			// Only "qna" pushes get a fresh, increasing id so each one stays in the tray; every
			// other type reuses id 0, so a new one replaces the previous notification. The counter
			// is static, so it restarts at 1000 whenever the process is recreated.
			notiId = s_notiId++;
		}

		// title, message 가 같아도 알림체계가 다르면 새로 생성
		// 동일 id로 처리하게 되면 최신 것만 알림에 남아 있고 이전 것은 날라간다.
		notification.defaults |= Notification.DEFAULT_SOUND;
        notificationManager.notify(notiId, notification);
        
        Log.d("PUSH", "link ID : " + link);
	}
}

package com.evbevan.common;

import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Sound Manager */
public class SoundManager {

	private static SoundPool soundPool;
	private static Map<String, Integer> soundMap = new HashMap<String, Integer>();
	private static AssetManager assetManager;
	// Volumes of first plays that wait for their sound to finish loading, by sound id.
	private static Map<Integer, float[]> pendingPlays = new HashMap<Integer, float[]>();

	public static void initSoundManager(AssetManager newAssetManager) {
		assetManager = newAssetManager;
		// Up to 16 sounds can play at once on the music stream.
		soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				synchronized (SoundManager.class) {
					float[] volumes = pendingPlays.remove(sampleId);
					if (volumes != null && status == 0)
						pool.play(sampleId, volumes[0], volumes[1], 1, 0, 1.0f);
				}
			}
		});

	}

	public static void loadSound(String filename) {		
		try {
			// Files load from the Sound folder in assets; on an IOException nothing is stored, so
			// the name stays unmapped.
			int soundId = soundPool.load(assetManager.openFd("Sound/" + filename), 1);
			soundMap.put(filename, soundId);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void playSound(String filename, float volLeft, float volRight)
	{
		Integer soundId = soundMap.get(filename);
		if(soundId != null){
		 	soundPool.play(soundId, volLeft, volRight, 1, 0, 1.0f);
		}
		else {
			// An unknown name is loaded on first play and played once the asynchronous load
			// completes; a failed load skips playback and is tried again on the next call.
			loadSound(filename);
			soundId = soundMap.get(filename);
			if(soundId != null){
				pendingPlays.put(soundId, new float[] { volLeft, volRight });
			}
		}
	}
}

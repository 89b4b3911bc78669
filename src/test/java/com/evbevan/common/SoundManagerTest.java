/*
 * Checks SoundManager's cache through its private static SoundPool and sound map, read by
 * reflection. A sound is loaded on its first play and only played once loading completes. Later
 * plays reuse the same sound id with the given volumes. A missing file is reported to standard
 * error on every try.
 */
package com.evbevan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

public class SoundManagerTest extends AppHarness {

	@Test
	public void aSoundIsLoadedOnceAndPlayedEachTimeAndAMissingOneIsTriedAgain() {
		launch(null);
		SoundPool pool = ReflectionHelpers.getStaticField(SoundManager.class, "soundPool");
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");

		// The first play only starts a load, so nothing plays until the load listener fires. After
		// that, the pending play at 0.5 and 0.25 and the new play both go out, giving two
		// playbacks with one sound id.
		SoundManager.playSound("placeholder.ogg", 0.5f, 0.25f);
		assertEquals(0, played.size());
		Map<String, Integer> loaded = ReflectionHelpers.getStaticField(SoundManager.class, "soundMap");
		SoundPool.OnLoadCompleteListener onLoaded = ReflectionHelpers.getField(shadowOf(pool), "listener");
		onLoaded.onLoadComplete(pool, loaded.get("placeholder.ogg"), 0);
		SoundManager.playSound("placeholder.ogg", 1f, 1f);
		assertEquals(2, played.size());
		assertEquals(0.5f, played.get(0).leftVolume, 0);
		assertEquals(0.25f, played.get(0).rightVolume, 0);
		assertEquals(played.get(0).soundId, played.get(1).soundId);

		PrintStream stderr = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors, true));
		try {
			// The missing file is tried again on each play and writes one error naming
			// Sound/missing.ogg each time, so two plays give a count of 2 with nothing played.
			SoundManager.playSound("missing.ogg", 1f, 1f);
			SoundManager.playSound("missing.ogg", 1f, 1f);
		} finally {
			System.setErr(stderr);
		}
		assertEquals(2, played.size());
		assertEquals(2, errors.toString().split("Sound/missing.ogg", -1).length - 1);
	}
}

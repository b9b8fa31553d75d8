package com.games.apps.main;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the Unity engine's part: starts the game's activity, hands it to the plug-in and prints
 * what the plug-in stored. Run with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws InterruptedException {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
		// Every device has an Android ID; Robolectric leaves it unset.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f2a9c1b7d5e0f48");

		new Splash().onCreate(activity);

		for (int i = 0; i < 100 && Splash.getAppDataFromPrefs(activity, "adid").isEmpty(); i++) {
			Thread.sleep(50);
		}
		final Map<String, ?> prefs = activity.getSharedPreferences(Splash.shared_PrefName, Context.MODE_PRIVATE).getAll();
		for (Map.Entry<String, ?> entry : new TreeMap<>(prefs).entrySet()) {
			System.out.println(entry.getKey() + "=" + entry.getValue());
		}
	}
}

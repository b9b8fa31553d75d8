/*
 * Writes verbose log messages under one fixed tag for every caller.
 */
package com.games.apps.main;

import android.util.Log;

public class Utility {
	public static void logV(String message) {
		Log.v("Splash", message);
	}
}

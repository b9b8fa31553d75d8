/*
 * Stand-in for the Unity engine's player class: only the field that this plug-in reads. The
 * engine (here the example or a test) sets it to the game's activity.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}

// Stand-in for the Unity engine, which can't be had here: only the field that Unity3D reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}

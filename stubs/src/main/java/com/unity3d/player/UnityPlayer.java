// Stand-in for Unity's UnityPlayer, which a game brings: Unity keeps its activity in currentActivity,
// and here the example or a test puts one there.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
	public static Activity currentActivity;
}

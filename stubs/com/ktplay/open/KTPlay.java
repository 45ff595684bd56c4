// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

import android.util.Log;

/** The community: the stand-in only records that it was opened. */
public class KTPlay {
	public static void show() {
		Log.i("KTPlay", "community opened");
	}
}

/*
 * Bridges the game's ad interface to the AppUnionSDK, keeping the launcher passed at construction
 * for every SDK call.
 */
package com.raltanex.jfish.game.adutil;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.raltanex.jfish.game.android.AndroidLauncher;
import com.raltanex.jfish.game.util.GameAdInterface;

public class GameAdInstance implements GameAdInterface {
	private AndroidLauncher al;

	public GameAdInstance(AndroidLauncher _al) {
		al = _al;
	}

	@Override
	public void showBaiduAppWall() {
		// The SDK instance is looked up again on each call.
		AppUnionSDK.getInstance(al).showAppList();
	}

	public void onDestroy() {

	}

}

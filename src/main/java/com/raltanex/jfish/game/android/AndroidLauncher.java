/*
 * Builds the Android side of the game: onCreate makes the ad helper and a handler on the main
 * thread, then starts FishGame, which sends numbered messages to that handler from the game's
 * side. Each message becomes a dialog, the ad wall or the KTPlay community.
 */
package com.raltanex.jfish.game.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ktplay.open.KTPlay;
import com.raltanex.jfish.game.FishGame;
import com.raltanex.jfish.game.adutil.GameAdInstance;
import com.raltanex.jfish.game.util.Constant;

/**
 * The start: builds the handler the game sends its Android work to, and runs FishGame.
 * Messages: 1 about, 3 progress dialog, 4 its dismissal, 5 app wall, 6 community.
 */
public class AndroidLauncher extends AndroidApplication {
	private GameAdInstance gameAd;
	/**
	 * Kept between messages so that message 4 can close the dialog that message 3 opened.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constant.APP_URL = "https://play.google.com/store/apps/details?id=" + getPackageName();
		gameAd = new GameAdInstance(this);
		// Bound to the main looper, so the dialogs are made on the Android UI thread whichever
		// thread sends; it is set before initialize so the game finds it.
		FishGame.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					new AlertDialog.Builder(AndroidLauncher.this).setMessage(Constant.ABOUTSTR)
							.setPositiveButton(android.R.string.ok, null).show();
					break;
				case 3:
					progressDialog = ProgressDialog.show(AndroidLauncher.this, null, "Loading...");
					break;
				case 4:
					// Message 4 may come when message 3 never did.
					if (progressDialog != null)
						progressDialog.dismiss();
					break;
				case 5:
					gameAd.showBaiduAppWall();
					break;
				case 6:
					KTPlay.show();
					break;
				}
			}
		};
		initialize(new FishGame(), new AndroidApplicationConfiguration());
	}

	@Override
	protected void onDestroy() {
		gameAd.onDestroy();
		super.onDestroy();
	}
}

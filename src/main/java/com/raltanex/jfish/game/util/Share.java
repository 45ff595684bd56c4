package com.raltanex.jfish.game.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.raltanex.jfish.game.screens.GameScreen;

/**
 * The analytics events and the shares to Sina Weibo and WeChat.
 */
public class Share {
	public enum TDTYPE {
		C_SINA, C_WEICHAT, C_KTPLAY
	}

	public static void tdEvent(TDTYPE type) {
		Log.i("Share", "event " + type);
	}

	/** Records the community event; FishGame.showKTplay() opens the community. */
	public static void showKTplay() {
		tdEvent(TDTYPE.C_KTPLAY);
	}

	public static void shareToSina() {
		share("com.sina.weibo");
	}

	public static void shareToWeChat() {
		share("com.tencent.mm");
	}

	/** Hands the score to the app on the Android main thread; the buttons take taps again after. */
	private static void share(final String app) {
		final Activity activity = (Activity) Gdx.app;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(app)
						.putExtra(Intent.EXTRA_TEXT, "I scored " + Constant.score + "! " + Constant.APP_URL);
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.w("Share", app + " is not installed");
				} finally {
					GameScreen.isSinaTouchable = true;
					GameScreen.isWeiXinTouchable = true;
				}
			}
		});
	}
}

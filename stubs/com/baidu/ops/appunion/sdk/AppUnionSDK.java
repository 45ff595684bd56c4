// Stand-in for the Baidu AppUnion ad SDK: not the real SDK.
package com.baidu.ops.appunion.sdk;

import android.content.Context;
import android.util.Log;

/** The app wall: the stand-in only records that its list was shown. */
public class AppUnionSDK {
	private final Context context;

	private AppUnionSDK(Context context) {
		this.context = context;
	}

	public static AppUnionSDK getInstance(Context context) {
		return new AppUnionSDK(context);
	}

	public void showAppList() {
		Log.i("AppUnionSDK", "app list shown for " + context.getPackageName());
	}
}

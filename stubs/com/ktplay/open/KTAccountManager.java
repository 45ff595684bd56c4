// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

/** Sign-in: the login view logs in one local account. */
public class KTAccountManager {
	public interface KTLoginListener {
		void onLoginResult(boolean isSuccess, KTUser user, KTError err);
	}

	private static volatile KTUser account;

	public static boolean isLoggedIn() {
		return account != null;
	}

	public static KTUser currentAccount() {
		return account;
	}

	public static void showLoginView(boolean closeable, KTLoginListener listener) {
		KTUser user = new KTUser();
		user.setGameUserId("local");
		user.setNickname("Player");
		account = user;
		listener.onLoginResult(true, user, null);
	}
}

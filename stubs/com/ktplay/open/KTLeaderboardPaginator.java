// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

import java.util.ArrayList;

/** One page of a leaderboard. */
public class KTLeaderboardPaginator {
	private final ArrayList<KTUser> users;

	KTLeaderboardPaginator(ArrayList<KTUser> users) {
		this.users = users;
	}

	public ArrayList<KTUser> getUsers() {
		return users;
	}
}

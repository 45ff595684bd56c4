// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Leaderboards kept in memory, keyed by id and fed by the scores reported: each account's best.
 * Answers go through the listener on the caller's thread.
 */
public class KTLeaderboard {
	public interface OnGetLeaderboardListener {
		void onGetLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError err);
	}

	public interface OnGetFriendsLeaderboardListener {
		void onGetFriendsLeaderboardResult(boolean isSuccess, String leaderboardId, KTLeaderboardPaginator leaderboard, KTError err);
	}

	/** Stands for the network: while true, every request fails with an error. */
	public static volatile boolean offline;

	private static final Map<String, Map<String, KTUser>> boards = new HashMap<String, Map<String, KTUser>>();

	/** Reports the current account's score to the board. */
	public static synchronized void reportScore(long score, String leaderboardId) {
		KTUser account = KTAccountManager.currentAccount();
		Map<String, KTUser> board = boards.computeIfAbsent(leaderboardId, id -> new HashMap<String, KTUser>());
		KTUser entry = board.get(account.getGameUserId());
		if (entry == null) {
			entry = new KTUser();
			entry.setGameUserId(account.getGameUserId());
			entry.setScore("0");
			board.put(account.getGameUserId(), entry);
		}
		entry.setNickname(account.getNickname());
		if (score > Long.parseLong(entry.getScore()))
			entry.setScore(String.valueOf(score));
	}

	/** The board best first, each entry with its rank. */
	private static synchronized ArrayList<KTUser> ranked(String leaderboardId) {
		ArrayList<KTUser> users = new ArrayList<KTUser>(boards.getOrDefault(leaderboardId, new HashMap<String, KTUser>()).values());
		users.sort((a, b) -> Long.compare(Long.parseLong(b.getScore()), Long.parseLong(a.getScore())));
		for (int i = 0; i < users.size(); i++)
			users.get(i).setRank(i + 1);
		return users;
	}

	public static void globalLeaderboard(String leaderboardId, int startIndex, int count, OnGetLeaderboardListener listener) {
		if (offline) {
			listener.onGetLeaderboardResult(false, leaderboardId, null, new KTError());
			return;
		}
		ArrayList<KTUser> users = ranked(leaderboardId);
		int from = Math.min(startIndex, users.size());
		ArrayList<KTUser> page = new ArrayList<KTUser>(users.subList(from, Math.min(from + count, users.size())));
		listener.onGetLeaderboardResult(true, leaderboardId, new KTLeaderboardPaginator(page), null);
	}

	/** The local account has no friends: its board holds the account's own entry, once it has one. */
	public static void friendsLeaderboard(String leaderboardId, int startIndex, int count, OnGetFriendsLeaderboardListener listener) {
		if (offline) {
			listener.onGetFriendsLeaderboardResult(false, leaderboardId, null, new KTError());
			return;
		}
		KTUser account = KTAccountManager.currentAccount();
		ArrayList<KTUser> own = new ArrayList<KTUser>();
		for (KTUser user : ranked(leaderboardId))
			if (account != null && user.getGameUserId().equals(account.getGameUserId()))
				own.add(user);
		listener.onGetFriendsLeaderboardResult(true, leaderboardId, new KTLeaderboardPaginator(own), null);
	}
}

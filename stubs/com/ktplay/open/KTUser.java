// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

/** An account, or an entry of a leaderboard. */
public class KTUser {
	private String nickname;
	private String score;
	private String gameUserId;
	private int rank;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getGameUserId() {
		return gameUserId;
	}

	public void setGameUserId(String gameUserId) {
		this.gameUserId = gameUserId;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}

package com.raltanex.jfish.game.beans;

/**
 * A leaderboard entry: a name and a score such as "43分".
 */
public class User {
	private String name;
	private String score;

	public User(String name, String score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}
}

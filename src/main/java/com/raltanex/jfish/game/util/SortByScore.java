package com.raltanex.jfish.game.util;

import com.raltanex.jfish.game.beans.User;

import java.util.Comparator;

/**
 * Highest score first, by the number in the score string ("43分" counts as 43).
 */
public class SortByScore implements Comparator<User> {

	@Override
	public int compare(User a, User b) {
		return Integer.compare(number(b.getScore()), number(a.getScore()));
	}

	private static int number(String score) {
		String digits = score.replaceAll("[^0-9]", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}

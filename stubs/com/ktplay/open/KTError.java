// Stand-in for the KTPlay SDK (leaderboard, sign-in and community service): not the real SDK.
package com.ktplay.open;

/** Handed to a listener when a request fails. */
public class KTError {
}

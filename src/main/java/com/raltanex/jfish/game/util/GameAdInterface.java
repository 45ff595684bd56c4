/*
 * Game code calls this to show an app wall, and GameAdInstance implements it.
 */
package com.raltanex.jfish.game.util;

public interface GameAdInterface {
	public void showBaiduAppWall();
}

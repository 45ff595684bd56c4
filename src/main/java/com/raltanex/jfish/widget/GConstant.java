package com.raltanex.jfish.widget;

/**
 * The view size of the game and the saved settings; Constant extends it.
 */
public class GConstant {
	public static final float W = 480;
	public static final float H = 800;
	public static float yRate = 1;
	public static boolean isAudio = true;
	public static boolean isMusic = true;
}

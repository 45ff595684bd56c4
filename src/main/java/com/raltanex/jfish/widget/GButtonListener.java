package com.raltanex.jfish.widget;

/**
 * What a GButton does when it is touched.
 */
public interface GButtonListener {
	public void setResponse();
}

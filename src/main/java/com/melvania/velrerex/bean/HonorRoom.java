/*
 * Read-only badge holder with getters only. For example, a width of 60 is shown at 30 dp wide by
 * 15 dp high.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * One honor badge of a user or room (an entry of RoomHonor.u, or RoomHonor.room). The badge image
 * is looked up by hid; width is the image's width in pixels of the 2x art, so callers show it at
 * width / 2 dp next to a fixed 15 dp height.
 */
public class HonorRoom implements Serializable {
	private int hid;

	/**
	 * Pixels of the 2x art; halve it to get dp.
	 */
	private int width;

	private String title;

	public int getHid() {
		return hid;
	}

	public int getWidth() {
		return width;
	}

	public String getTitle() {
		return title;
	}
}

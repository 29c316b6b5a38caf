/*
 * Serializable honor data built from HonorTag and HonorRoom values plus a color String and an int
 * array, with plain accessors.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间勋章
 */
public class RoomHonor implements Serializable {

	private String color;

	private List<HonorTag> medal;

	private HonorRoom room;

	private HonorTag tag;

	private List<HonorRoom> u;

	/**
	 * setUser keeps the caller's array and getUser returns that same array, so writes into it by
	 * any holder change this object's contents.
	 */
	private int[] user;

	public String getColor() {
		return color;
	}

	public List<HonorTag> getMedal() {
		return medal;
	}

	public HonorRoom getRoom() {
		return room;
	}

	public HonorTag getTag() {
		return tag;
	}

	public List<HonorRoom> getU() {
		return u;
	}

	public int[] getUser() {
		return user;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setMedal(List<HonorTag> medal) {
		this.medal = medal;
	}

	public void setRoom(HonorRoom room) {
		this.room = room;
	}

	public void setTag(HonorTag tag) {
		this.tag = tag;
	}

	public void setU(List<HonorRoom> u) {
		this.u = u;
	}

	public void setUser(int[] user) {
		this.user = user;
	}
}

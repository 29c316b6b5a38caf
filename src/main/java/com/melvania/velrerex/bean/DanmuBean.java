/*
 * Holds one scrolling comment item: title, msg and photoUrl text, an int vip, an int index and an
 * int width, with toString() printing them all.
 */
package com.melvania.velrerex.bean;

public class DanmuBean {
	private String title;
	private String msg;//内容
	private String photoUrl;
	private int vip;
	private int index;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Declared after its accessors; like index and vip it reads 0 until set.
	 */
	private int width;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	/**
	 * Prints all six fields in one bracketed line, for example DanmuBean [title=a, msg=b,
	 * photoUrl=null, vip=0, index=1, width=120].
	 */
	@Override
	public String toString() {
		return "DanmuBean [title=" + title + ", msg=" + msg + ", photoUrl="
				+ photoUrl + ", vip=" + vip + ", index=" + index +", width="+width + "]";
	}
}

/*
 * Plain bean with a getter and setter per field and no checks. Its int fields start at 0 and its
 * object fields at null until a setter or deserializer fills them, so a banner that never had its
 * type set matches none of the listed types.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * A promotion banner. type picks how LinkRouter.onBannerClick handles a tap (3: open
 * roominfo.url in the banner web view, 4: route by ctype), ctype the target within type 4
 * (2 user page, 3 live room, 4 in-app function, 5 browser, 6 app market). Serializable because
 * it travels as the "banner" intent extra; the setters let fastjson fill it from the RN bridge.
 */
public class Banner implements Serializable {
	private int type;

	private int ctype;

	private String title;

	private String imgUrl;

	/**
	 * May be null; it holds the url used when type is 3.
	 */
	private BannerRoomInfo roominfo;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public BannerRoomInfo getRoominfo() {
		return roominfo;
	}

	public void setRoominfo(BannerRoomInfo roominfo) {
		this.roominfo = roominfo;
	}
}

/*
 * Describes the room that a broadcast banner belongs to: host identity (uid, tuid, numid,
 * nickname, appface), a roombg, a url, a pullStream address and an isLive int. It implements
 * Serializable without declaring serialVersionUID, so Java derives the version from the class
 * shape and any added or removed field changes it.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * 广播所属房间信息
 */

public class BannerRoomInfo implements Serializable
{

	private String url;
	private String nickname;
	private String uid;
	private String roombg;
	private String appface;//用户头像
	private String tuid;
	private String numid;
	private String pullStream;
	/**
	 * Kept as an int rather than a boolean; it reads 0 until set.
	 */
	private int isLive;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAppface() {
		return appface;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public int getIsLive() {
		return isLive;
	}

	public void setIsLive(int isLive) {
		this.isLive = isLive;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTuid() {
		return tuid;
	}

	public void setTuid(String tuid) {
		this.tuid = tuid;
	}

	public String getRoombg() {
		return roombg;
	}

	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}

	public String getNumid() {
		return numid;
	}

	public void setNumid(String numid) {
		this.numid = numid;
	}

	public String getPullStream() {
		return pullStream;
	}

	public void setPullStream(String pullStream) {
		this.pullStream = pullStream;
	}

}

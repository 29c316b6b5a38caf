/*
 * Holds one room user's uid, score, nickname, avatar, mystery and sort values. Equality and
 * hashing both depend on the uid alone, so two instances with the same uid count as the same user
 * in hash-based collections whatever their scores.
 */
package com.melvania.velrerex.biz.live.room.bean;

public class RoomUserInfo {
	private String uid;
	private int score;
	private String nickname;
	private String appface;
    private int mystery;
	private int sort;

	public String getAppface() {
		return appface;
	}

	public int getMystery() {
        return mystery;
    }

    public String getNickname() {
		return nickname;
	}

	public int getScore() {
		return score;
	}

	public int getSort() {
		return sort;
	}

	public String getUid() {
		return uid;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	@Override
	public int hashCode() {
		// Requires a uid written as a decimal integer, because it is parsed with Integer.valueOf.
		// For example, "42" hashes to 1302, and a null uid hashes to 31.
		return 31 * (uid == null ? 1 : Integer.valueOf(uid));
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof RoomUserInfo)) return false;
		RoomUserInfo rui = (RoomUserInfo) o;
		// A null uid on either side makes the objects unequal, even when both uids are null,
		// unless it is the same instance.
		if (uid == null || rui.getUid() == null) return false;
		return uid.equals(rui.getUid());
	}

	@Override
	public String toString() {
		// Lists only uid, score, nickname and appface; mystery and sort are left out.
		return new StringBuilder("RoomUserInfo{").append("uid='").append(uid).append('\'').append(", score=").append(score).append(", nickname='").append(nickname).append('\'').append(", appface='").append(appface).append('\'').append('}').toString();
	}
}

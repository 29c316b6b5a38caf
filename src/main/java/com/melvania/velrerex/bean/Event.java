/*
 * Exposes only getters; nothing in this class sets the fields, so they start at 0 or null. Callers
 * read position first and then pick which of the other fields to show.
 */
package com.melvania.velrerex.bean;

/**
 * An activity banner shown in chats and live rooms. position 1 is the normal banner (icon with an
 * optional font line), position 2 the PK banner (icon as background, tips and the two teams in
 * extend). link and title are opened in the web view on tap.
 */
public class Event {
	private int position;

	private String icon;

	private String font;

	private String tips;

	private String link;

	private String title;

	/**
	 * Only PK events carry it; null otherwise.
	 */
	private EventExtend extend;

	public int getPosition() {
		return position;
	}

	public String getIcon() {
		return icon;
	}

	public String getFont() {
		return font;
	}

	public String getTips() {
		return tips;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public EventExtend getExtend() {
		return extend;
	}
}

/*
 * Serializable bean of three strings, filled through the setters or by a JSON parser and passed on
 * as one object; every field stays null until it is set.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

/**
 * The function a level-up unlocks for a female user (system tip 209, key "_function"): its name,
 * what it offers, and the text of the button that opens it.
 */
public class UpgradeGirlFunction implements Serializable {
	private String title;
	private String content;
	private String button;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

	@Override
	public String toString() {
		// Debug text only: title A, content B and button C give UpgradeGirlFunction{title='A',
		// content='B', button='C'}, and a null field prints as null.
		return "UpgradeGirlFunction{title='" + title + "', content='" + content + "', button='"
				+ button + "'}";
	}
}

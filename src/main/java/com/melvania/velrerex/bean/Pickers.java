/*
 * Its fields can be set only by the two-argument constructor, because there are no setters; the
 * no-argument constructor leaves showContent and showId null for the object's whole life.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

public class Pickers implements Serializable {
	private static final long serialVersionUID = 1L;
	private String showContent;
	private String showId;
	public Pickers(String showContent, String showId) {
		super();
		this.showContent = showContent;
		this.showId = showId;
	}
	
	public Pickers() {
		super();
	}

	public String getShowContent() {
		return showContent;
	}

	public String getShowId() {
		return showId;
	}

}

/*
 * Serializable pair of a tag's name and position; the fixed serialVersionUID keeps serialized
 * instances readable as long as the field layout stays compatible.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

public class FollowDataTag implements Serializable{

	private static final long serialVersionUID = 5448877890720968357L;

	private String tagName;
	
	private int tagPos;

	public String getTagName() {
		return tagName;
	}

	public int getTagPos() {
		return tagPos;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setTagPos(int tagPos) {
		this.tagPos = tagPos;
	}
}

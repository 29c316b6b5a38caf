/*
 * Serializable honor entry of exp, hid, sort and title with plain accessors; exp is a String, so
 * any numeric use needs parsing by the caller, and unset ints read 0.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

public class HonorTag implements Serializable{
	private String exp;
	
	private int hid;
	
	private int sort;
	
	private String title;

	public String getExp() {
		return exp;
	}

	public int getHid() {
		return hid;
	}

	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setHid(int hid) {
		this.hid = hid;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
}

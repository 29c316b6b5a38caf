/*
 * Serializable record of one decoded GIF, filled by GifDecoder: its guid, its frame count, and
 * per-frame PNG paths and delays in milliseconds.
 */
package com.ixdetec.bqmmsdk.image;

import java.io.Serializable;
import java.util.List;

public class GifResult implements Serializable{
	
	private int frameCount;
	private String guid;
	/**
	 * Index i here and in delays refers to the same frame, in decode order.
	 */
	private List<String> framePaths;
	private List<Integer> delays;
	
	public int getFrameCount() {
		return frameCount;
	}
	public String getGuid() {
		return guid;
	}
	public List<String> getFramePaths() {
		return framePaths;
	}
	public List<Integer> getDelays() {
		return delays;
	}
	public void setFrameCount(int frameCount) {
		this.frameCount = frameCount;
	}
	public void setDelays(List<Integer> delays) {
		this.delays = delays;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public void setFramePaths(List<String> framePaths) {
		this.framePaths = framePaths;
	}

}

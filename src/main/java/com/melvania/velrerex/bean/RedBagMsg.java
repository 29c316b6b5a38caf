/*
 * Pairs a message String with a RedBagInfo holding count and countdown ints. RedBagInfo is a
 * non-static inner class, so it is created as msg.new RedBagInfo(), and both of its ints default
 * to 0.
 */
package com.melvania.velrerex.bean;

public class RedBagMsg {
	private String msg;
	
	private RedBagInfo redbaginfo;
	
	public String getMsg() {
		return msg;
	}

	public RedBagInfo getRedbaginfo() {
		return redbaginfo;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRedbaginfo(RedBagInfo redbaginfo) {
		this.redbaginfo = redbaginfo;
	}

	public class RedBagInfo{
		private int count;
		private int countdown;
		public int getCount() {
			return count;
		}
		public int getCountdown() {
			return countdown;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setCountdown(int countdown) {
			this.countdown = countdown;
		}
	}
}

/*
 * Carries one page of fee records: FeeData holds next_page, a coin figure and a list of FeeBean
 * rows, and the outer response wraps one FeeData. Each FeeBean row mixes two ids (tuid and uid),
 * cost and cash figures, two time strings, levels and profile data. Every accessor is a direct
 * field read or write. Both nested classes are inner, so they need an enclosing FeeGetResponse.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FeeGetResponse extends HttpBaseResponse
{
	private FeeData data;

	public FeeData getData() {
		return data;
	}

	public void setData(FeeData data) {
		this.data = data;
	}




	public class FeeData
	{
		/**
		 * next_page is only stored: this class neither computes nor checks it, and it reads 0 if
		 * never set.
		 */
		private int next_page;
		private int coin;
		/**
		 * The list is passed in and out by reference, so the caller's List and this field are the
		 * same object.
		 */
		private List<FeeBean> list;


		public int getNext_page()
		{
			return next_page;
		}
		public int getCoin()
		{
			return coin;
		}
		public List<FeeBean> getList()
		{
			return list;
		}

		public void setNext_page(int next_page) {
			this.next_page = next_page;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public void setList(List<FeeBean> list) {
			this.list = list;
		}




	}

	public class FeeBean
	{
		private int tuid;
		private int cost;
		/**
		 * ctime and reply_time stay Strings, so ordering or comparing them as times means parsing
		 * them first.
		 */
		private String ctime;
		private int status;
		private String reply_time;
		private int roomid;
		private int uid;
		private int sex;
		private int age;
		private String nickname;
		private String appface;
		private int cash;
		private int charmLevel;
		private int wealthLevel;
		/**
		 * videoverify is the only boolean field in FeeBean. Its getter follows the isX form
		 * (isVideoverify), and it reads false until set.
		 */
		private boolean videoverify;

		public int getTuid()
		{
			return tuid;
		}
		public int getCost()
		{
			return cost;
		}
		public String getCtime()
		{
			return ctime;
		}
		public int getStatus()
		{
			return status;
		}
		public String getReply_time()
		{
			return reply_time;
		}
		public int getRoomid()
		{
			return roomid;
		}
		public int getUid()
		{
			return uid;
		}
		public int getSex()
		{
			return sex;
		}
		public int getAge()
		{
			return age;
		}
		public String getNickname()
		{
			return nickname;
		}
		public String getAppface()
		{
			return appface;
		}
		public int getCash()
		{
			return cash;
		}
		public int getCharmLevel()
		{
			return charmLevel;
		}
		public int getWealthLevel()
		{
			return wealthLevel;
		}


		public void setTuid(int tuid) {
			this.tuid = tuid;
		}


		public void setCost(int cost) {
			this.cost = cost;
		}


		public void setCtime(String ctime) {
			this.ctime = ctime;
		}


		public void setStatus(int status) {
			this.status = status;
		}


		public void setReply_time(String reply_time) {
			this.reply_time = reply_time;
		}


		public void setRoomid(int roomid) {
			this.roomid = roomid;
		}


		public void setUid(int uid) {
			this.uid = uid;
		}


		public void setSex(int sex) {
			this.sex = sex;
		}


		public void setAge(int age) {
			this.age = age;
		}


		public void setNickname(String nickname) {
			this.nickname = nickname;
		}


		public void setAppface(String appface) {
			this.appface = appface;
		}


		public void setCash(int cash) {
			this.cash = cash;
		}


		public void setCharmLevel(int charmLevel) {
			this.charmLevel = charmLevel;
		}


		public void setWealthLevel(int wealthLevel) {
			this.wealthLevel = wealthLevel;
		}

		public boolean isVideoverify()
		{
			return videoverify;
		}

		public void setVideoverify(boolean videoverify) {
			this.videoverify = videoverify;
		}
		

	}
}

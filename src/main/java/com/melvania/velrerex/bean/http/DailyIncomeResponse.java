/*
 * Holds the data part of a daily income reply as plain mutable fields: the outer response wraps
 * one DaliyIncome, which carries integer cash, gold and bean figures, two titles, one Jump and a
 * list of IncomeUser entries. The nested types are inner (non-static) classes, so creating one
 * directly needs an enclosing DailyIncomeResponse instance. Every accessor only reads or writes
 * its field, with no checks or copies. Unset ints read as 0 and unset references read as null.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class DailyIncomeResponse extends HttpBaseResponse
{
	/**
	 * Null until setData is called, so a chain such as getData().getRank() has to null-check each
	 * level.
	 */
	private DaliyIncome data;
	
	public DaliyIncome getData() {
		return data;
	}


	public void setData(DaliyIncome daliyIncome) {
		data = daliyIncome;
	}




	/**
	 * Setters take camelCase parameters but write the snake_case fields, and each getter returns
	 * its field unchanged.
	 */
	public class DaliyIncome
	{
		/**
		 * All money and count figures are plain int, so no value above Integer.MAX_VALUE can be
		 * held, and no scaling or rounding is applied here.
		 */
		private int month_cash;
		private int yesterday_cash;
		private int yesterday_gold;
		private int yesterday_bean;
		private int yesterday_avg_cash;
		private int month_avg_cash;
		private String rank_title;
		private String jump_title;
		private Jump jump;
		/**
		 * rank is stored by reference: setRank keeps the caller's list and getRank returns that
		 * same object, so a change made through either side is seen by both.
		 */
		private List<IncomeUser> rank;

		public int getMonth_cash()
		{
			return month_cash;
		}
		public int getYesterday_cash()
		{
			return yesterday_cash;
		}
		public int getYesterday_gold()
		{
			return yesterday_gold;
		}
		public int getYesterday_bean()
		{
			return yesterday_bean;
		}
		public int getYesterday_avg_cash()
		{
			return yesterday_avg_cash;
		}
		public int getMonth_avg_cash()
		{
			return month_avg_cash;
		}
		public String getRank_title()
		{
			return rank_title;
		}
		public String getJump_title()
		{
			return jump_title;
		}
		public Jump getJump()
		{
			return jump;
		}
		public List<IncomeUser> getRank()
		{
			return rank;
		}


		public void setMonth_cash(int monthCash) {
			month_cash = monthCash;
		}


		public void setYesterday_cash(int yesterdayCash) {
			yesterday_cash = yesterdayCash;
		}


		public void setYesterday_gold(int yesterdayGold) {
			yesterday_gold = yesterdayGold;
		}


		public void setYesterday_bean(int yesterdayBean) {
			yesterday_bean = yesterdayBean;
		}


		public void setYesterday_avg_cash(int yesterdayAvgCash) {
			yesterday_avg_cash = yesterdayAvgCash;
		}


		public void setMonth_avg_cash(int monthAvgCash) {
			month_avg_cash = monthAvgCash;
		}


		public void setRank_title(String rankTitle) {
			rank_title = rankTitle;
		}


		public void setJump_title(String jumpTitle) {
			jump_title = jumpTitle;
		}


		public void setJump(Jump jump) {
			this.jump = jump;
		}


		public void setRank(List<IncomeUser> rank) {
			this.rank = rank;
		}
		

	}

	/**
	 * Pairs uri_type with uri_param; both are Strings returned exactly as set and are null when
	 * never assigned.
	 */
	public class Jump
	{
		private String uri_type;
		private String uri_param;
		public String getUri_type()
		{
			return uri_type;
		}
		public String getUri_param()
		{
			return uri_param;
		}


		public void setUri_type(String uriType) {
			uri_type = uriType;
		}


		public void setUri_param(String uriParam) {
			uri_param = uriParam;
		}


	}

	/**
	 * One entry of the rank list. sex and level are plain ints whose codes this class never
	 * interprets.
	 */
	public class IncomeUser
	{
		private int uid;
		private String appface;
		private String nickname;
		private int sex;
		private int level;
		private int cash;
		private int age;
		public int getUid()
		{
			return uid;
		}
		public String getAppface()
		{
			return appface;
		}
		public String getNickname()
		{
			return nickname;
		}
		public int getSex()
		{
			return sex;
		}
		public int getLevel()
		{
			return level;
		}
		public int getCash()
		{
			return cash;
		}
		public int getAge()
		{
			return age;
		}


		public void setUid(int uid) {
			this.uid = uid;
		}


		public void setAppface(String appface) {
			this.appface = appface;
		}


		public void setNickname(String nickname) {
			this.nickname = nickname;
		}


		public void setSex(int sex) {
			this.sex = sex;
		}


		public void setLevel(int level) {
			this.level = level;
		}


		public void setCash(int cash) {
			this.cash = cash;
		}


		public void setAge(int age) {
			this.age = age;
		}


	}
}

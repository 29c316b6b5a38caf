/*
 * Wraps one GoldContent record of integer daily limits and cumulative conversion totals, plus
 * three detail strings, all reached through plain getters and setters. GoldContent is an inner
 * class and does no arithmetic, so no relation between the daily and historical figures is
 * enforced here.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class GoldResponse extends HttpBaseResponse
{
	private GoldContent data;

	public GoldContent getData() {
		return data;
	}

	public void setData(GoldContent data) {
		this.data = data;
	}



	public class GoldContent
	{
		private int dailyBeanMax;
		private int dailyCanGold;
		/**
		 * histroyGlodCanMoney and histroyGoldToMoney are spelled differently. Each getter and
		 * setter repeats its own field's spelling exactly, so renaming a field means renaming its
		 * two accessors as well.
		 */
		private int histroyGlodCanMoney;
		private int histroyGoldToMoney;
		private int histroyBeanToMoney;
		/**
		 * beanDetails, goldDetails and withdrawDetails are Strings returned exactly as set, and
		 * each is null until its setter runs.
		 */
		private String beanDetails;
		private String goldDetails;
		private String withdrawDetails;

		public int getDailyBeanMax()
		{
			return dailyBeanMax;
		}
		public int getDailyCanGold()
		{
			return dailyCanGold;
		}
		public int getHistroyGlodCanMoney()
		{
			return histroyGlodCanMoney;
		}
		public int getHistroyGoldToMoney()
		{
			return histroyGoldToMoney;
		}
		public int getHistroyBeanToMoney()
		{
			return histroyBeanToMoney;
		}
		public String getBeanDetails()
		{
			return beanDetails;
		}
		public String getWithdrawDetails()
		{
			return withdrawDetails;
		}
		public String getGoldDetails()
		{
			return goldDetails;
		}

		public void setDailyBeanMax(int dailyBeanMax) {
			this.dailyBeanMax = dailyBeanMax;
		}

		public void setDailyCanGold(int dailyCanGold) {
			this.dailyCanGold = dailyCanGold;
		}

		public void setHistroyGlodCanMoney(int histroyGlodCanMoney) {
			this.histroyGlodCanMoney = histroyGlodCanMoney;
		}

		public void setHistroyGoldToMoney(int histroyGoldToMoney) {
			this.histroyGoldToMoney = histroyGoldToMoney;
		}

		public void setHistroyBeanToMoney(int histroyBeanToMoney) {
			this.histroyBeanToMoney = histroyBeanToMoney;
		}

		public void setBeanDetails(String beanDetails) {
			this.beanDetails = beanDetails;
		}

		public void setWithdrawDetails(String withdrawDetails) {
			this.withdrawDetails = withdrawDetails;
		}

		public void setGoldDetails(String goldDetails) {
			this.goldDetails = goldDetails;
		}


	}	
}

/*
 * Wraps an ImSettings record of five int flags, each stored and returned as is through its getter
 * and setter. They are ints, not booleans, so this class accepts any value, reads 0 when unset and
 * does no mapping to true or false.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class ImSettingsResponse extends HttpBaseResponse
{
	private ImSettings data;

	public ImSettings getData() {
		return data;
	}

	public void setData(ImSettings data) {
		this.data = data;
	}



	public class ImSettings
	{
		private int isup;
		private int isfollow;//是否关注
		private int isfeed;
		private int isblack;
		private int isnopush;
		public int getIsup()
		{
			return isup;
		}
		public int getIsfollow()
		{
			return isfollow;
		}
		public int getIsfeed()
		{
			return isfeed;
		}
		public int getIsblack()
		{
			return isblack;
		}
		public int getIsnopush()
		{
			return isnopush;
		}


		public void setIsup(int isup) {
			this.isup = isup;
		}


		public void setIsfollow(int isfollow) {
			this.isfollow = isfollow;
		}


		public void setIsfeed(int isfeed) {
			this.isfeed = isfeed;
		}


		public void setIsblack(int isblack) {
			this.isblack = isblack;
		}


		public void setIsnopush(int isnopush) {
			this.isnopush = isnopush;
		}


	}
}

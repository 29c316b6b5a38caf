/*
 * Exposes an Info record that says whether greetings can be sent: access and enable flags, a tips
 * text and three counts. Only a getter for data is declared, with no setData beside it. Info's
 * fields are public and also have accessors, so they can be read or written either way.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class GreetingCheckResponse extends HttpBaseResponse
{
	private Info data;

	public Info getData() {
		return data;
	}



	public class Info
	{
		public boolean access;
		public boolean enable;
		public String tips;
		public int batch_num;//每批发送的人数
		public int cool_down_time;//冷却时间
		public int surplus_num;//剩余次数
		public boolean isAccess()
		{
			return access;
		}
		public boolean isEnable()
		{
			return enable;
		}
		public String getTips()
		{
			return tips;
		}
		public int getBatch_num()
		{
			return batch_num;
		}
		public int getCool_down_time()
		{
			return cool_down_time;
		}
		public int getSurplus_num()
		{
			return surplus_num;
		}

		public void setAccess(boolean access) {
			this.access = access;
		}

		public void setEnable(boolean enable) {
			this.enable = enable;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public void setBatch_num(int batch_num) {
			this.batch_num = batch_num;
		}

		public void setCool_down_time(int cool_down_time) {
			this.cool_down_time = cool_down_time;
		}

		public void setSurplus_num(int surplus_num) {
			this.surplus_num = surplus_num;
		}

		


	}
}

/*
 * Wraps two int values, costlevel and layer, in the inner GirlStrangeTips class. Both read 0 until
 * set and are stored and returned without range checks.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class GirlStrangeTipsResponse extends HttpBaseResponse
{
	private GirlStrangeTips data;

	public GirlStrangeTips getData() {
		return data;
	}

	public void setData(GirlStrangeTips data) {
		this.data = data;
	}


	public class GirlStrangeTips
	{

		private int costlevel;
		private int layer;
		public int getCostlevel()
		{
			return costlevel;
		}
		public int getLayer()
		{
			return layer;
		}

		public void setCostlevel(int costlevel) {
			this.costlevel = costlevel;
		}

		public void setLayer(int layer) {
			this.layer = layer;
		}

	}

}

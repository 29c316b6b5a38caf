/*
 * Wraps a list of FansFriends items inside the inner FandFriendsBean. Both getData and
 * getFans_list return null when never set, and the list is shared by reference rather than copied.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.FansFriends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FansFriendsResponse extends HttpBaseResponse
{


	private FandFriendsBean data;

	public FandFriendsBean getData() {
		return data;
	}

	public void setData(FandFriendsBean data) {
		this.data = data;
	}



	public class FandFriendsBean
	{
		private List<FansFriends> fans_list;

		public List<FansFriends> getFans_list()
		{
			return fans_list;
		}

		public void setFans_list(List<FansFriends> fans_list) {
			this.fans_list = fans_list;
		}
	}


}

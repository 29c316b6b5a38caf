/*
 * Wraps a list of FollowFriends items in the inner FollowFriendsBean, in the same shape as
 * FansFriendsResponse. follow_list is shared by reference and stays null until setFollow_list is
 * called.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.FollowFriends;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class FollowFriendsResponse extends HttpBaseResponse
{
	
	
	private FollowFriendsBean data;

	public FollowFriendsBean getData() {
		return data;
	}

	public void setData(FollowFriendsBean data) {
		this.data = data;
	}



	public class FollowFriendsBean
	{
		private List<FollowFriends> follow_list;

		public List<FollowFriends> getFollow_list()
		{
			return follow_list;
		}

		public void setFollow_list(List<FollowFriends> follow_list) {
			this.follow_list = follow_list;
		}
	}


}

/*
 * Response type that adds a public list of Marker entries to HttpBaseResponse; Marker is a
 * non-static inner class, so creating one needs an enclosing response instance.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MarkerListResponse extends HttpBaseResponse{

	public List<Marker> data;

	public class Marker {
		public String uid;
		public int icon_type;
		public boolean is_show;
		public int finish_rate;

		@Override
		public String toString() {
			return "Marker{" +
					"uid='" + uid + '\'' +
					", icon_type=" + icon_type +
					", is_show=" + is_show +
					", finish_rate=" + finish_rate +
					'}';
		}
	}
}

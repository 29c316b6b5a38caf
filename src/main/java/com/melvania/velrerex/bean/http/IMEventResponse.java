/*
 * Wraps an IMEvent holding a list of Event entries and one WeekStar. Both are stored and returned
 * by reference, and each is null until its setter runs.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.Event;
import com.melvania.velrerex.bean.WeekStar;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class IMEventResponse extends HttpBaseResponse
{
	private IMEvent data;

	public IMEvent getData() {
		return data;
	}

	public void setData(IMEvent data) {
		this.data = data;
	}




	public class IMEvent
	{
		private List<Event> event;
		private WeekStar weekstar;

		public List<Event> getEvent()
		{
			return event;
		}
		public WeekStar getWeekstar()
		{
			return weekstar;
		}

		public void setEvent(List<Event> event) {
			this.event = event;
		}

		public void setWeekstar(WeekStar weekstar) {
			this.weekstar = weekstar;
		}

		
		
	}
}

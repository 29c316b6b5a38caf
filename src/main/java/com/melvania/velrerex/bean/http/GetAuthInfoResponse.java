/*
 * Carries one GetAuthInfo record: four URL strings in demo and actual pairs for video and image, a
 * deny_reason, a show_tips text and two int state fields. The getters and setters store and return
 * values unchanged. Nothing here checks that a URL is present or that state and show_state agree.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class GetAuthInfoResponse extends HttpBaseResponse
{

	private GetAuthInfo data;

	public GetAuthInfo getData() {
		return data;
	}

	public void setData(GetAuthInfo data) {
		this.data = data;
	}




	public class GetAuthInfo
	{
		private String demo_video_url;
		private String video_url;
		private String demo_img_url;
		private String img_url;
		private String deny_reason;
		/**
		 * state and show_state are separate ints. This class gives their values no meaning and
		 * keeps the two independent; each reads 0 until set.
		 */
		private int state;
		private String show_tips;
		private int show_state;

		public String getDemo_video_url()
		{
			return demo_video_url;
		}
		public String getVideo_url()
		{
			return video_url;
		}
		public String getDemo_img_url()
		{
			return demo_img_url;
		}
		public String getImg_url()
		{
			return img_url;
		}
		public String getDeny_reason()
		{
			return deny_reason;
		}
		public int getState()
		{
			return state;
		}
		public String getShow_tips()
		{
			return show_tips;
		}
		public int getShow_state()
		{
			return show_state;
		}

		public void setDemo_video_url(String demo_video_url) {
			this.demo_video_url = demo_video_url;
		}

		public void setVideo_url(String video_url) {
			this.video_url = video_url;
		}

		public void setDemo_img_url(String demo_img_url) {
			this.demo_img_url = demo_img_url;
		}

		public void setImg_url(String img_url) {
			this.img_url = img_url;
		}

		public void setDeny_reason(String deny_reason) {
			this.deny_reason = deny_reason;
		}

		public void setState(int state) {
			this.state = state;
		}

		public void setShow_tips(String show_tips) {
			this.show_tips = show_tips;
		}

		public void setShow_state(int show_state) {
			this.show_state = show_state;
		}

		
	}
}

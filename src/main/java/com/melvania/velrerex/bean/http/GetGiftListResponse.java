/*
 * Wraps a Giftlist whose real_gift field holds Gift entries. Gift extends GiftModel and adds six
 * fields of its own, each reached through a plain getter and setter.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.GiftModel;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class GetGiftListResponse extends HttpBaseResponse
{
	private Giftlist data;

	public Giftlist getData() {
		return data;
	}

	public void setData(Giftlist data) {
		this.data = data;
	}


	public class Giftlist
	{
		/**
		 * Typed as ArrayList rather than List, so the setter accepts only an ArrayList and the
		 * getter returns that same instance.
		 */
		private ArrayList<Gift> real_gift;

		public ArrayList<Gift> getReal_gift()
		{
			return real_gift;
		}

		public void setReal_gift(ArrayList<Gift> real_gift) {
			this.real_gift = real_gift;
		}
	}

	/**
	 * Inner class, so building one directly needs an enclosing GetGiftListResponse. If GiftModel
	 * declares a field with one of these names, the field here hides it rather than replacing it.
	 */
	public class Gift extends GiftModel
	{
		private int giftid;
		private int count;
		private String tips;
		private String pic;
		private int type;
		private int effect;
		public int getGiftid()
		{
			return giftid;
		}
		
		
		public int getCount()
		{
			return count;
		}
		public String getTips()
		{
			return tips;
		}
		public String getPic()
		{
			return pic;
		}
		public int getType()
		{
			return type;
		}
		public int getEffect()
		{
			return effect;
		}


		public void setGiftid(int giftid) {
			this.giftid = giftid;
		}

		

		public void setCount(int count) {
			this.count = count;
		}


		public void setTips(String tips) {
			this.tips = tips;
		}


		public void setPic(String pic) {
			this.pic = pic;
		}


		public void setType(int type) {
			this.type = type;
		}


		public void setEffect(int effect) {
			this.effect = effect;
		}
		

	}
}

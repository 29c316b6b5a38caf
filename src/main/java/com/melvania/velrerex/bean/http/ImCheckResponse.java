/*
 * Carries an ImCheck record with coin, price and income figures, check timing settings, recording
 * switches and room credentials, and prints most of it through toString. ImCheck is a static
 * nested class, so it can be created without an enclosing response. Several fields start with
 * non-zero defaults that hold until a setter replaces them. The room and credential fields are
 * public and have no accessors.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.util.text.StringBuildHelper;

public class ImCheckResponse extends HttpBaseResponse
{
	private ImCheck data;

	public ImCheck getData() {
		return data;
	}

	public void setData(ImCheck data) {
		this.data = data;
	}



	public static class ImCheck 
	{
		/**
		 * The field starts at -1 rather than 0, so get_mycoin returns -1 until set_mycoin is
		 * called.
		 */
		private int _mycoin = -1;
		private int price;
		private int income;
		/**
		 * Reached through getFreeSeconds and setFreeSeconds, whose names differ from the field's
		 * own spelling.
		 */
		private int free_secends;
		private String _hangup_msg;
		private String rt_id;
		private int illegal;
		/**
		 * The values 700, 1, 90000 and 60000 hold whenever their setters are not called. This
		 * class only stores them and never uses them in any computation.
		 */
		private int checkStartAt = 700;
		private int checkStartCount = 1;
		private int checkStartInterval = 90000;
		private int checkInterval = 60000;
		//录制
		private boolean recordVideo = false;
		private boolean recordAudio = false;
		/**
		 * Both recording flags start off, and recordMode starts at 1 rather than 0.
		 */
		private int recordMode = 1;
		/**
		 * These public fields have no getters or setters and are accessed directly. None of them,
		 * nor tips, price_txt or stateTime, appear in toString.
		 */
		public int roomId;
		public String userSig;
		public int sdkAppId;
		public String userId;
		public String privateMapKey;
		public int privateMapKeyExpire;
		public String privateMapKeyRole;
		private String tips;
		/**主播价格*/
		public String price_txt;
		public long stateTime;
		
		public int getCheckInterval()
		{
			return checkInterval;
		}
		public int getCheckStartAt()
		{
			return checkStartAt;
		}
		public int getCheckStartCount()
		{
			return checkStartCount;
		}
		public int getCheckStartInterval()
		{
			return checkStartInterval;
		}
		public int get_mycoin()
		{
			return _mycoin;
		}
		public int getIllegal()
		{
			return illegal;
		}
		public int getPrice()
		{
			return price;
		}
		public int getIncome()
		{
			return income;
		}
		public String get_hangup_msg()
		{
			return _hangup_msg;
		}
		public int getFreeSeconds()
		{
			return free_secends;
		}
		public String getRt_id()
		{
			return rt_id;
		}
		public boolean isRecordVideo()
		{
			return recordVideo;
		}
		public boolean isRecordAudio()
		{
			return recordAudio;
		}
		public int getRecordMode()
		{
			return recordMode;
		}
		public String getTips()
		{
			return tips;
		}
		public void setCheckInterval(int checkInterval) {
			this.checkInterval = checkInterval;
		}
		public void setCheckStartAt(int checkStartAt) {
			this.checkStartAt = checkStartAt;
		}
		public void setCheckStartCount(int checkStartCount) {
			this.checkStartCount = checkStartCount;
		}
		public void setCheckStartInterval(int checkStartInterval) {
			this.checkStartInterval = checkStartInterval;
		}
		public void set_mycoin(int mycoin) {
			_mycoin = mycoin;
		}
		public void setIllegal(int illegal) {
			this.illegal = illegal;
		}
		public void setPrice(int price) {
			this.price = price;
		}
		public void setIncome(int income) {
			this.income = income;
		}
		public void set_hangup_msg(String hangupMsg) {
			_hangup_msg = hangupMsg;
		}
		public void setFreeSeconds(int secends) {
			free_secends = secends;
		}
		public void setRt_id(String rtId) {
			rt_id = rtId;
		}
		public void setRecordVideo(boolean recordVideo) {
			this.recordVideo = recordVideo;
		}
		public void setRecordAudio(boolean recordAudio) {
			this.recordAudio = recordAudio;
		}
		public void setRecordMode(int recordMode) {
			this.recordMode = recordMode;
		}
		public void setTips(String tips) {
			this.tips = tips;
		}
		
		@Override
		public String toString()
		{
			// Builds the text in field order from the opening prefix. _hangup_msg and rt_id each
			// go to appendStringCharString together with a closing quote and the next label. A new
			// field shows up in the output only if it is appended here as well.
			StringBuilder builder = StringBuildHelper.newBuilderWithString("ImCheck{_mycoin=");
			builder.append(_mycoin);
			builder.append(", price=").append(price);
			builder.append(", income=").append(income);
			builder.append(", _hangup_msg='");
			StringBuildHelper.appendStringCharString(builder, _hangup_msg, '\'', ", rt_id='");
			StringBuildHelper.appendStringCharString(builder, rt_id, '\'', ", illegal=");
			builder.append(illegal);
			builder.append(", checkStartAt=").append(checkStartAt);
			builder.append(", checkStartCount=").append(checkStartCount);
			builder.append(", checkStartInterval=").append(checkStartInterval);
			builder.append(", checkInterval=").append(checkInterval);
			builder.append(", recordVideo=").append(recordVideo);
			builder.append(", recordAudio=").append(recordAudio);
			builder.append(", recordMode=");
			// recordMode and '}' are passed to the helper, and its return value is the String this
			// method returns.
			return StringBuildHelper.appendIntCharReturn(builder, recordMode, '}');
		}
		
		
	}
}

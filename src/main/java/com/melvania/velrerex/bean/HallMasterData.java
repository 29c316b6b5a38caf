/*
 * Serializable bean holding one entry's account, room, stream and display fields, filled through
 * setters and read through matching getters. Nothing is derived or validated: each accessor moves
 * one field, so an int field reads 0 and an object field reads null until its setter runs. The
 * nested ChatServer, RoomHonor and list of FollowDataTag values are kept by reference, which ties
 * this object to whatever the caller later does with them. Because the class is Serializable, any
 * non-null nested value must itself be Serializable for the whole object to be written.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 主播Bean.
 */
public class HallMasterData implements Serializable{

	/**
	 * Fixed at 1L, so the runtime does not reject older serialized forms after the fields change;
	 * compatible additions deserialize with default values, while changing a field's type fails at
	 * read time.
	 */
	private static final long serialVersionUID = 1L;

	private int accountType;

	private String appface;

	private int appid;
	
	private int charmLevel;
	
	private String chatRoomid;
	
	private ChatServer chatserver;
	
	/**
	 * Kept as a String, so no date parsing or format check happens here.
	 */
	private String create_time;
	
	private int distance;
	
	private String fileindex;
		
	/**
	 * isonline and is_online are separate fields with separate accessors; setting one leaves the
	 * other unchanged, so readers must use the same one the writer set.
	 */
	private int isonline;

	private RoomHonor honor;
	
	private int is_online;
	
	private int is_common;
	
	private int isclick_push;
	
	private int follow;
	
	/**
	 * Also a raw String with no parsing.
	 */
	private String live_timeline;
	
	private int level;
	
	/**
	 * mlevel and level are independent ints; neither setter touches the other.
	 */
	private int mlevel;
	
	private String nickname;
	
	/**
	 * An int here, whereas several other beans in this package keep numid as a String.
	 */
	private int numid;
	
	/**
	 * Stored as given with no lower bound; 0 is both the default and a value a caller can set.
	 */
	private int polling_second;
	
	private int online_num;
	
	private int redbag;
	
	private String region;

	private String rocketRoomid;
	
	private String roombg;
	
	/**
	 * roomid is an int while chatRoomid and rocketRoomid are Strings; they are unrelated fields
	 * and none is derived from another.
	 */
	private int roomid;
	
	private String roomname;
	
	private int slot;
	
	private String share_addr;
	
	private String sig;
	
	/**
	 * setTags stores the given list itself and getTags returns that same list, so additions or
	 * removals by any holder affect every reader; null stays null.
	 */
	private List<FollowDataTag> tags;
	
	private int type;
	
	private String video_url;
	
	private int view_num;
	
	private String pull_stream;

	public int getAccountType() {
		return accountType;
	}

	public String getAppface() {
		return appface;
	}

	public int getAppid() {
		return appid;
	}

	public int getCharmLevel() {
		return charmLevel;
	}

	public String getChatRoomid() {
		return chatRoomid;
	}


	public ChatServer getChatserver() {
		return chatserver;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getDistance() {
		return distance;
	}

	public String getFileindex() {
		return fileindex;
	}

	public RoomHonor getHonor() {
		return honor;
	}

	public int getIs_common() {
		return is_common;
	}

	public int getIs_online() {
		return is_online;
	}

	public int getIsclick_push() {
		return isclick_push;
	}

	public int getIsonline() {
		return isonline;
	}

	public int getFollow() {
		return follow;
	}

	public String getLive_timeline() {
		return live_timeline;
	}

	public int getLevel() {
		return level;
	}

	public int getMlevel() {
		return mlevel;
	}

	public String getNickname() {
		return nickname;
	}

	public int getNumid() {
		return numid;
	}

	public int getPolling_second() {
		return polling_second;
	}

	public int getOnline_num() {
		return online_num;
	}

	public int getRedbag() {
		return redbag;
	}

	public String getRegion() {
		return region;
	}

	public String getRocketRoomid() {
		return rocketRoomid;
	}

	public String getRoombg() {
		return roombg;
	}

	public int getRoomid() {
		return roomid;
	}

	public String getRoomname() {
		return roomname;
	}

	public String getShare_addr() {
		return share_addr;
	}

	public String getSig() {
		return sig;
	}

	public int getSlot() {
		return slot;
	}

	public List<FollowDataTag> getTags() {
		return tags;
	}

	public int getType() {
		return type;
	}

	public String getVideo_url() {
		return video_url;
	}

	public int getView_num() {
		return view_num;
	}

	public String getPull_stream() {
		return pull_stream;
	}


	public void setAccountType(int accountType) {
		this.accountType = accountType;
	}

	public void setAppface(String appface) {
		this.appface = appface;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public void setCharmLevel(int charmLevel) {
		this.charmLevel = charmLevel;
	}

	public void setChatRoomid(String chatRoomid) {
		this.chatRoomid = chatRoomid;
	}


	public void setChatserver(ChatServer chatserver) {
		this.chatserver = chatserver;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setFileindex(String fileindex) {
		this.fileindex = fileindex;
	}

	public void setIs_common(int is_common) {
		this.is_common = is_common;
	}

	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}

	public void setHonor(RoomHonor honor) {
		this.honor = honor;
	}

	public void setIsclick_push(int isclick_push) {
		this.isclick_push = isclick_push;
	}

	public void setIsonline(int isonline) {
		this.isonline = isonline;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public void setLive_timeline(String live_timeline) {
		this.live_timeline = live_timeline;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setMlevel(int mlevel) {
		this.mlevel = mlevel;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNumid(int numid) {
		this.numid = numid;
	}

	public void setPolling_second(int polling_second) {
		this.polling_second = polling_second;
	}

	public void setOnline_num(int online_num) {
		this.online_num = online_num;
	}

	public void setRedbag(int redbag) {
		this.redbag = redbag;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRocketRoomid(String rocketRoomid) {
		this.rocketRoomid = rocketRoomid;
	}

	public void setRoombg(String roombg) {
		this.roombg = roombg;
	}

	public void setRoomid(int roomid) {
		this.roomid = roomid;
	}

	public void setRoomname(String roomname) {
		this.roomname = roomname;
	}

	public void setShare_addr(String share_addr) {
		this.share_addr = share_addr;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public void setTags(List<FollowDataTag> tags) {
		this.tags = tags;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public void setView_num(int view_num) {
		this.view_num = view_num;
	}

	public void setPull_stream(String pull_stream) {
		this.pull_stream = pull_stream;
	}
	
}

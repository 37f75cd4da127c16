/*
 * Carries an outer result made of a numeric code, a message, a tid value and a list of records,
 * each record a nested DataBean with counts, ids, text and time fields. Objects are filled through
 * setters and read back through getters with no checks, so every value is just what was last set.
 * Primitive int fields read as 0 until set, while the String, Double and List fields read as null.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

public class FusionDetailCommentListBean {

	/**
	 * Because code is a primitive int, it reads as 0 when never set, so a 0 cannot be told apart
	 * from a missing value.
	 */
	private int code;
	private String msg;
	private String tid;
	/**
	 * The list is stored and returned as the same reference, so changes made through the list
	 * returned by getData() show up in this object; it is null, not empty, until setData is
	 * called.
	 */
	private List<DataBean> data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getTid() {
		return tid;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setData(
			List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Each DataBean is one entry of the data list; all of its int fields default to 0 and its
	 * object fields to null.
	 */
	public static class DataBean {

		private int audioLength;
		private int commentObjectId;
		private String commentObjectType;
		private String content;
		private int contentType;
		private String createdAt;
		private String createdStr;
		private int deleted;
		private int flowStatus;
		private String headPic;
		private int id;
		private String ip;
		private int memberId;
		private int myPraiseNum;
		private String nickName;
		private int praiseNum;
		/**
		 * sortCode is the only boxed numeric field here, so unlike the int fields it can be null,
		 * and unboxing it to a double would then throw NullPointerException.
		 */
		private Double sortCode;
		private String updatedAt;
		private String userhead;

		public int getAudioLength() {
			return audioLength;
		}

		public int getCommentObjectId() {
			return commentObjectId;
		}

		public String getCommentObjectType() {
			return commentObjectType;
		}

		public String getContent() {
			return content;
		}

		public int getContentType() {
			return contentType;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public String getCreatedStr() {
			return createdStr;
		}

		public int getDeleted() {
			return deleted;
		}

		public int getFlowStatus() {
			return flowStatus;
		}

		public String getHeadPic() {
			return headPic;
		}

		public int getId() {
			return id;
		}

		public String getIp() {
			return ip;
		}

		public int getMemberId() {
			return memberId;
		}

		public int getMyPraiseNum() {
			return myPraiseNum;
		}

		public String getNickName() {
			return nickName;
		}

		public int getPraiseNum() {
			return praiseNum;
		}

		public Double getSortCode() {
			return sortCode;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

		public String getUserhead() {
			return userhead;
		}

		public void setAudioLength(int audioLength) {
			this.audioLength = audioLength;
		}

		public void setCommentObjectId(int commentObjectId) {
			this.commentObjectId = commentObjectId;
		}

		public void setCommentObjectType(String commentObjectType) {
			this.commentObjectType = commentObjectType;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setContentType(int contentType) {
			this.contentType = contentType;
		}

		public void setCreatedAt(String createdAt) {
			this.createdAt = createdAt;
		}

		public void setCreatedStr(String createdStr) {
			this.createdStr = createdStr;
		}

		public void setDeleted(int deleted) {
			this.deleted = deleted;
		}

		public void setFlowStatus(int flowStatus) {
			this.flowStatus = flowStatus;
		}

		public void setHeadPic(String headPic) {
			this.headPic = headPic;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public void setMemberId(int memberId) {
			this.memberId = memberId;
		}

		public void setMyPraiseNum(int myPraiseNum) {
			this.myPraiseNum = myPraiseNum;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setPraiseNum(int praiseNum) {
			this.praiseNum = praiseNum;
		}

		public void setSortCode(Double sortCode) {
			this.sortCode = sortCode;
		}

		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}

		public void setUserhead(String userhead) {
			this.userhead = userhead;
		}
	}
}

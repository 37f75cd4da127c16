/*
 * Wraps a single detail record, a nested DataBean with text, counts, flags and an image list,
 * together with a result code, a message and a tid. Values pass in through setters and out through
 * getters unchanged. Here code is a boxed Integer and msg and tid are typed as Object, so each can
 * be null and any object can be stored in the last two.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

public class ResFusionDetailBean {

	/**
	 * code can be null, and assigning getCode() to an int would then throw NullPointerException on
	 * unboxing.
	 */
	private Integer code;
	private DataBean data;
	/**
	 * msg and tid accept any object, so reading them as a specific type needs a cast, which throws
	 * ClassCastException if the stored object is of another type.
	 */
	private Object msg;
	private Object tid;

	public Integer getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public Object getMsg() {
		return msg;
	}

	public Object getTid() {
		return tid;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMsg(Object msg) {
		this.msg = msg;
	}

	public void setTid(Object tid) {
		this.tid = tid;
	}

	public static class DataBean {

		/**
		 * allowComment, deleted and isRecommend are ints, so they default to 0 and any value, not
		 * only 0 or 1, is accepted.
		 */
		private int allowComment;
		private int commentNum;
		private String content;
		private String createdAt;
		private String createdStr;
		private int deleted;
		private String headPic;
		private int id;
		private int isRecommend;
		private int memberId;
		private int myPraiseNum;
		private int praiseNum;
		private String title;
		private String updatedAt;
		/**
		 * imgList is held by reference and stays null until set; each entry is a plain String.
		 */
		private List<String> imgList;

		public int getAllowComment() {
			return allowComment;
		}

		public int getCommentNum() {
			return commentNum;
		}

		public String getContent() {
			return content;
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

		public String getHeadPic() {
			return headPic;
		}

		public int getId() {
			return id;
		}

		public int getIsRecommend() {
			return isRecommend;
		}

		public int getMemberId() {
			return memberId;
		}

		public int getMyPraiseNum() {
			return myPraiseNum;
		}

		public int getPraiseNum() {
			return praiseNum;
		}

		public String getTitle() {
			return title;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

		public List<String> getImgList() {
			return imgList;
		}

		public void setAllowComment(int allowComment) {
			this.allowComment = allowComment;
		}

		public void setCommentNum(int commentNum) {
			this.commentNum = commentNum;
		}

		public void setContent(String content) {
			this.content = content;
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

		public void setHeadPic(String headPic) {
			this.headPic = headPic;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIsRecommend(int isRecommend) {
			this.isRecommend = isRecommend;
		}

		public void setMemberId(int memberId) {
			this.memberId = memberId;
		}

		public void setMyPraiseNum(int myPraiseNum) {
			this.myPraiseNum = myPraiseNum;
		}

		public void setPraiseNum(int praiseNum) {
			this.praiseNum = praiseNum;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUpdatedAt(String updatedAt) {
			this.updatedAt = updatedAt;
		}

		public void setImgList(List<String> imgList) {
			this.imgList = imgList;
		}
	}
}

/*
 * Holds six string fields for one praise record, each read and written only through its own getter
 * and setter. The class is not Parcelable and declares no constructor, so Java supplies an empty
 * no-argument one and every field starts as null.
 */
package com.gl.srpb.ui.job.bean;

public class ResPraiseListEntity {
	private String createDate;
	private String praiseHeadSmallBig;
	private String praiseId;
	private String praiseMemberId;
	private String praiseName;
	/**
	 * showDate is a separate field from createDate; nothing here derives one from the other.
	 */
	private String showDate;

	public String getCreateDate() {
		return createDate;
	}

	public String getPraiseHeadSmallBig() {
		return praiseHeadSmallBig;
	}

	public String getPraiseId() {
		return praiseId;
	}

	public String getPraiseMemberId() {
		return praiseMemberId;
	}

	public String getPraiseName() {
		return praiseName;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setPraiseHeadSmallBig(String praiseHeadSmallBig) {
		this.praiseHeadSmallBig = praiseHeadSmallBig;
	}

	public void setPraiseId(String praiseId) {
		this.praiseId = praiseId;
	}

	public void setPraiseMemberId(String praiseMemberId) {
		this.praiseMemberId = praiseMemberId;
	}

	public void setPraiseName(String praiseName) {
		this.praiseName = praiseName;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

}

/*
 * Holds the same three image fields as ResFusionImgListBean, imgUrl, orderNo and imgUrlBig, with
 * the same Parcelable write and read sequence, but as a separate type.
 */
package com.gl.srpb.ui.job.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResFusionImgListEntity implements Parcelable {

	private String imgUrl;
	private String orderNo;
	private String imgUrlBig;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getImgUrlBig() {
		return imgUrlBig;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImgUrlBig(String imgUrlBig) {
		this.imgUrlBig = imgUrlBig;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public int describeContents() {
		// Returning 0 reports that no special contents such as file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order imgUrl, orderNo, imgUrlBig must match the read order in the Parcel
		// constructor, or values come back in the wrong fields.
		dest.writeString(this.imgUrl);
		dest.writeString(this.orderNo);
		dest.writeString(this.imgUrlBig);
	}

	public ResFusionImgListEntity(Parcel in) {
		this.imgUrl = in.readString();
		this.orderNo = in.readString();
		this.imgUrlBig=in.readString();
	}

	public static final Creator<ResFusionImgListEntity> CREATOR = new Creator<ResFusionImgListEntity>() {
		@Override
		public ResFusionImgListEntity createFromParcel(Parcel source) {
			// createFromParcel delegates to the Parcel constructor, so the read order is defined
			// only there.
			return new ResFusionImgListEntity(source);
		}

		@Override
		public ResFusionImgListEntity[] newArray(int size) {
			return new ResFusionImgListEntity[size];
		}
	};
}

/*
 * Holds a reply made of a tid string, an int code, a message and a list of DataBean records. Each
 * record carries ids, text, timestamps as strings, counters as ints and a list of image strings.
 * All values move only through plain getters and setters; nothing here parses, checks or converts
 * them, and neither class is Parcelable.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a no-argument one; until set, code is 0 and the other
 * fields are null.
 */
public class ResZpjNBeanResult {

    private String tid;
    /**
     * This is an int, unlike the string returnCode in the other reply beans, so an unset code
     * reads as 0 rather than null.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the list reference as given; getData returns that same list, so edits made through
     * either are shared.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record of sixteen fields; like the outer class, it relies on the implicit no-argument
     * constructor.
     */
    public static class DataBean {

        private int id;
        private int memberId;
        private String content;
        private String title;
        private String createdAt;
        private String updatedAt;
        private String nickName;
        private String createdStr;
        /**
         * isRecommend, deleted and allowComment are plain ints here; no code in this class gives
         * meaning to particular values.
         */
        private int isRecommend;
        private int deleted;
        /**
         * Counters are ints that default to 0, whereas ResTimeLineBean keeps its commentNum and
         * praiseNum as strings.
         */
        private int commentNum;
        private int praiseNum;
        private int myPraiseNum;
        private int allowComment;
        private String headPic;
        /**
         * A list of plain strings, unlike the Parcelable image entities used by ResTimeLineBean;
         * it is null until set.
         */
        private List<String> imgList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreatedStr() {
            return createdStr;
        }

        public void setCreatedStr(String createdStr) {
            this.createdStr = createdStr;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getMyPraiseNum() {
            return myPraiseNum;
        }

        public void setMyPraiseNum(int myPraiseNum) {
            this.myPraiseNum = myPraiseNum;
        }

        public int getAllowComment() {
            return allowComment;
        }

        public void setAllowComment(int allowComment) {
            this.allowComment = allowComment;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}

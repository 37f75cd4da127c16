/*
 * Models one comment with its author, text, type, dates, counts and a nested list of replies, each
 * reply held as a CommentReplyListBean. All scalar values are Strings, including counts and
 * lengths, so no numeric parsing or range check happens here. Two accessor pairs,
 * getCommentHeadSmall/setCommentHeadSmall and getHeadPicSmall/setHeadPicSmall, read and write the
 * same field, so a value set through either name is seen through both and the later call wins.
 */
package com.gl.srpb.ui.job.bean;

import java.util.List;

public class ResFusionCommListEntity {

    /**
     * commentHeadSmall is shared by two setter names; for example, calling
     * setCommentHeadSmall("a") and then setHeadPicSmall("b") leaves both getters returning "b".
     */
    private String commentHeadSmall;
    private String commentId;
    private String commentMemberId;
    private String commentName;
    /**
     * commentNum and replyNum are separate text counts; nothing here keeps either equal to the
     * size of commentReplyList.
     */
    private String commentNum;
    private String content;
    private String contentType;
    private String createDate;
    private String memberType;
    private String nickName;
    private String replyNum;
    private String showDate;
    /**
     * As in the reply type, timeLength and contentType are plain text with no check on allowed
     * values or units.
     */
    private String timeLength;
    /**
     * setCommentReplyList stores the caller's list and getCommentReplyList hands back that same
     * list, so later edits through either reference affect this entity; it is null, not empty,
     * when never set.
     */
    private List<CommentReplyListBean> commentReplyList;

    public String getCommentHeadSmall() {
        return commentHeadSmall;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentMemberId() {
        return commentMemberId;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Alias getter that returns commentHeadSmall, the same value getCommentHeadSmall returns.
     */
    public String getHeadPicSmall() {
        return commentHeadSmall;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getShowDate() {
        return showDate;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public List<CommentReplyListBean> getCommentReplyList() {
        return commentReplyList;
    }

    public void setCommentHeadSmall(String commentHeadSmall) {
        this.commentHeadSmall = commentHeadSmall;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentMemberId(String commentMemberId) {
        this.commentMemberId = commentMemberId;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Writes commentHeadSmall, replacing anything set earlier through setCommentHeadSmall.
     */
    public void setHeadPicSmall(String commentHeadSmall) {
        this.commentHeadSmall = commentHeadSmall;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public void setTimeLength(String timeLength) {
        this.timeLength = timeLength;
    }

    public void setCommentReplyList(List<CommentReplyListBean> commentReplyList) {
        this.commentReplyList = commentReplyList;
    }

    /**
     * Holds one reply's ids, names, content and dates, all as Strings that start null; it has its
     * own commentId field, separate from the outer entity's, and nothing here checks that the two
     * match.
     */
    public static class CommentReplyListBean {

        private String commentId;
        private String commentReceiver;
        private String commentReplyId;
        private String commentReplyer;
        private String content;
        private String contentType;
        private String createDate;
        private String receiverName;
        private String replyerName;
        private String showDate;
        /**
         * The reply's timeLength is text as well, so its unit and format are not enforced here.
         */
        private String timeLength;

        public String getCommentId() {
            return commentId;
        }

        public String getCommentReceiver() {
            return commentReceiver;
        }

        public String getCommentReplyId() {
            return commentReplyId;
        }

        public String getCommentReplyer() {
            return commentReplyer;
        }

        public String getContent() {
            return content;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReplyerName() {
            return replyerName;
        }

        public String getShowDate() {
            return showDate;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentReceiver(String commentReceiver) {
            this.commentReceiver = commentReceiver;
        }

        public void setCommentReplyId(String commentReplyId) {
            this.commentReplyId = commentReplyId;
        }

        public void setCommentReplyer(String commentReplyer) {
            this.commentReplyer = commentReplyer;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setReplyerName(String replyerName) {
            this.replyerName = replyerName;
        }

        public void setShowDate(String showDate) {
            this.showDate = showDate;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }
    }
}

package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * One shown work. isPraise is "1" when the member has praised it; getPraise/setPraise read and
 * write that same value, so a praise toggled in the list shows on the next bind.
 * workPraiseNum is an integer string.
 */
public class PwtcHomeWorkData {

    private String workId;
    private List<String> workImg;
    private String headPic;
    private String nickName;
    private String practiseTitle;
    private String practiseNum;
    private String workPraiseNum;
    private String isPraise;

    public String getWorkId() {
        return workId;
    }

    public List<String> getWorkImg() {
        return workImg;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPractiseTitle() {
        return practiseTitle;
    }

    public String getPractiseNum() {
        return practiseNum;
    }

    public String getWorkPraiseNum() {
        return workPraiseNum;
    }

    public String getIsPraise() {
        return isPraise;
    }

    public String getPraise() {
        return isPraise;
    }

    public void setWorkPraiseNum(String workPraiseNum) {
        this.workPraiseNum = workPraiseNum;
    }

    public void setPraise(String praise) {
        this.isPraise = praise;
    }
}

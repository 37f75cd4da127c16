// Stand-in for the Baijiayun live-class SDK: one option of an answer sheet.
package com.baijiayun.livecore.models;

public class LPAnswerSheetOptionModel {
    public String text;
    public boolean isActive;
    public boolean isRight;
}

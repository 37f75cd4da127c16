// Stand-in for the Baijiayun live-class SDK: an answer sheet; duration in seconds.
package com.baijiayun.livecore.models;

import java.util.ArrayList;
import java.util.List;

public class LPAnswerModel {
    public List<LPAnswerSheetOptionModel> options = new ArrayList<>();
    public long duration;
}

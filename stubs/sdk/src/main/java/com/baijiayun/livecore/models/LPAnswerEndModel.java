// Stand-in for the Baijiayun live-class SDK: end of an answer sheet.
package com.baijiayun.livecore.models;

public class LPAnswerEndModel {
}

// Stand-in for the Baijiayun live-class SDK: a teacher's award (like).
package com.baijiayun.livecore.models;

public class LPInteractionAwardModel {
}

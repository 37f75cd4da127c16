// Stand-in for the Baijiayun live-class SDK: a chat expression (emoji), sent as "[key]".
package com.baijiayun.livecore.models.imodels;

public interface IExpressionModel {
    String getKey();

    String getUrl();
}

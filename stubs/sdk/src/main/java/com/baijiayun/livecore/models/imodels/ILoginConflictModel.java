// Stand-in for the Baijiayun live-class SDK: notice that the same user logged in elsewhere.
package com.baijiayun.livecore.models.imodels;

public interface ILoginConflictModel {
}

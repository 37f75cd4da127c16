/*
 * Models a response with a return code and message wrapped around a list of class entries. Each
 * entry has ids, a name, a join date and a flag, all held as Strings that start null and are
 * stored by reference.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

public class MyClassCountBean {

    private String returnCode;

    /**
     * The data list is not copied and may be null even when returnCode is set, so callers should
     * check both.
     */
    private List<DataBean> data;

    private String returnMsg;

    public List<DataBean> getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public static class DataBean {

        private String classId;

        private String className;

        /**
         * isFlow is text rather than a boolean, so a check compares the string and treats null
         * separately.
         */
        private String isFlow;

        private String joinDate;

        /**
         * switchClassId is kept beside classId with no link between them here, and either can be
         * null on its own.
         */
        private String switchClassId;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getIsFlow() {
            return isFlow;
        }

        public String getJoinDate() {
            return joinDate;
        }

        public String getSwitchClassId() {
            return switchClassId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setIsFlow(String isFlow) {
            this.isFlow = isFlow;
        }

        public void setJoinDate(String joinDate) {
            this.joinDate = joinDate;
        }

        public void setSwitchClassId(String switchClassId) {
            this.switchClassId = switchClassId;
        }
    }
}

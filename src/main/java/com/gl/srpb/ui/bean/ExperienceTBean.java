/*
 * Holds the reading-taste statistics answer: a return code and message at the top, and in the
 * nested DataBean six subject shares, each reachable only through its getter since no setters or
 * constructors are declared.
 */
package com.gl.srpb.ui.bean;

/**
 * The reading-taste statistics, answered bare. Each share in DataBean is an integer percentage
 * held as text.
 */
public class ExperienceTBean {

    private String returnCode;
    private String returnMsg;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Each getter returns the raw text, so callers that chart or add the shares must parse it, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public static class DataBean {

        private String language;
        private String society;
        private String art;
        private String math;
        private String science;
        private String education;

        public String getLanguage() {
            return language;
        }

        public String getSociety() {
            return society;
        }

        public String getArt() {
            return art;
        }

        public String getMath() {
            return math;
        }

        public String getScience() {
            return science;
        }

        public String getEducation() {
            return education;
        }
    }
}

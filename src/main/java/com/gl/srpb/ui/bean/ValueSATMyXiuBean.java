/*
 * Holds the member's shown-works answer: a return code and message wrap a DataBean whose list has
 * one ListBean per work, giving its id, cover, page link, title and flower count.
 */
package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * The member's shown works, answered bare. flowers is an int count; wsUrl opens the work page.
 */
public class ValueSATMyXiuBean {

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

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String wsId;
            private String wsCover;
            private String wsUrl;
            private String title;
            /**
             * As a primitive int, flowers stays 0 whenever nothing sets it, so an absent count
             * cannot be told apart from a work with no flowers.
             */
            private int flowers;

            public String getWsId() {
                return wsId;
            }

            public String getWsCover() {
                return wsCover;
            }

            public String getWsUrl() {
                return wsUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getFlowers() {
                return flowers;
            }
        }
    }
}

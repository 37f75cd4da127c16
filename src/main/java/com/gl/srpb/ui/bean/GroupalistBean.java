package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * The group list: one ListBean per group with its name and cover image URL.
 */
public class GroupalistBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String cover;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}

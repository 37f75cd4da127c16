package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * One page of works. page and pageCount are integer strings, page counting from 1.
 */
public class PwtcHomeWorksList {

    private String page;
    private String pageCount;
    private List<PwtcHomeWorkData> list;

    public String getPage() {
        return page;
    }

    public String getPageCount() {
        return pageCount;
    }

    public List<PwtcHomeWorkData> getList() {
        return list;
    }
}

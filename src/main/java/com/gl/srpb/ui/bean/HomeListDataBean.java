package com.gl.srpb.ui.bean;

import java.util.List;

/**
 * The home page: the tool cabinet row, the product sections and the version prompt. flowStatus is
 * "0" (no prompt), "1" (prompt that can be closed) or "2" (forced prompt). The lists stay null when
 * the answer leaves them out.
 */
public class HomeListDataBean {

    private List<ToolCabinetBean> toolCabinet;
    private List<ProductBean> product;
    private String flowStatus;
    private String tipsContent;
    private String maxVersion;
    private String newVersionDownloadUrl;

    public List<ToolCabinetBean> getToolCabinet() {
        return toolCabinet;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getNewVersionDownloadUrl() {
        return newVersionDownloadUrl;
    }

    /**
     * One product section: its display name, its course type and the products on sale in it.
     */
    public static class ProductBean {

        private String anotherName;
        private String courseType;
        private List<SaleListBean> saleList;

        public String getAnotherName() {
            return anotherName;
        }

        public String getCourseType() {
            return courseType;
        }

        public List<SaleListBean> getSaleList() {
            return saleList;
        }
    }

    /**
     * One tool entry. appId, username and path name the WeChat mini program it opens, unless the
     * name is one the home page opens itself.
     */
    public static class ToolCabinetBean {

        private String name;
        private String icon;
        private String appId;
        private String username;
        private String path;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getAppId() {
            return appId;
        }

        public String getUsername() {
            return username;
        }

        public String getPath() {
            return path;
        }
    }
}

/*
 * Models a home screen response: a return code and message wrapped around a DataBean. The DataBean
 * holds banner, recommendation and column lists, a pop-up content entry, invite links and several
 * flags. Every class here implements Serializable, so a whole instance, including its nested
 * beans, can go through Java serialization as long as the list objects themselves are
 * serializable. All flags are Strings rather than booleans, every field starts null, and accessors
 * only store and return references.
 */
package com.gl.srpb.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes that value, and earlier serialized instances then fail to deserialize
 * with InvalidClassException; the same holds for each nested class.
 */
public class HomeBannerBean implements Serializable {

    private DataBean data;
    /**
     * returnCode and returnMsg sit beside data and are not checked here, so data can be null
     * whatever the return code holds.
     */
    private String returnCode;
    private String returnMsg;

    public DataBean getData() {
        return data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Must stay Serializable: HomeBannerBean holds it as a field, and serialization throws
     * NotSerializableException on any non-serializable object it reaches.
     */
    public static class DataBean implements Serializable {

        private PopContentBean popContent;

        private String inviteImgUrl;

        private String inviteUrl;

        /**
         * Flags such as this one are text, so a check must compare the string value and handle
         * null; there is no boolean form.
         */
        private String isInActivity;

        private String isInvitePop;

        private String isPop;

        /**
         * This type belongs to the data block and is separate from the type field in ProgramaBean.
         */
        private String type;
        /**
         * The three lists are independent, and each may be null or empty on its own.
         */
        private List<BannerListBean> bannerList;
        private List<RecommendBean> recommendList;
        private List<ProgramaBean> programa;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public PopContentBean getPopContent() {
            return popContent;
        }

        public String getInviteImgUrl() {
            return inviteImgUrl;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public String getIsInActivity() {
            return isInActivity;
        }

        public String getIsInvitePop() {
            return isInvitePop;
        }

        public String getIsPop() {
            return isPop;
        }

        public List<ProgramaBean> getPrograma() {
            return programa;
        }

        public List<RecommendBean> getRecommendList() {
            return recommendList;
        }

        public String getType() {
            return type;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public void setPopContent(PopContentBean popContent) {
            this.popContent = popContent;
        }

        public void setInviteImgUrl(String inviteImgUrl) {
            this.inviteImgUrl = inviteImgUrl;
        }

        public void setInviteUrl(String inviteUrl) {
            this.inviteUrl = inviteUrl;
        }

        public void setIsInActivity(String isInActivity) {
            this.isInActivity = isInActivity;
        }

        public void setIsInvitePop(String isInvitePop) {
            this.isInvitePop = isInvitePop;
        }

        public void setIsPop(String isPop) {
            this.isPop = isPop;
        }

        public void setPrograma(List<ProgramaBean> programa) {
            this.programa = programa;
        }

        public void setRecommendList(List<RecommendBean> recommendList) {
            this.recommendList = recommendList;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Has the same three fields as BannerListBean but is a distinct type, so one cannot be
         * assigned to the other without copying the fields across.
         */
        public static class PopContentBean implements Serializable {

            private String publicityLink;
            private String publicityType;
            private String publicityUrl;

            public String getPublicityLink() {
                return publicityLink;
            }

            public String getPublicityType() {
                return publicityType;
            }

            public String getPublicityUrl() {
                return publicityUrl;
            }

            public void setPublicityLink(String publicityLink) {
                this.publicityLink = publicityLink;
            }

            public void setPublicityType(String publicityType) {
                this.publicityType = publicityType;
            }

            public void setPublicityUrl(String publicityUrl) {
                this.publicityUrl = publicityUrl;
            }
        }

        /**
         * One banner entry. It must stay Serializable because serialization reaches it through
         * bannerList when the outer bean is written.
         */
        public static class BannerListBean implements Serializable{

            private String publicityLink;
            private String publicityType;
            private String publicityUrl;

            public String getPublicityLink() {
                return publicityLink;
            }

            public String getPublicityType() {
                return publicityType;
            }

            public String getPublicityUrl() {
                return publicityUrl;
            }

            public void setPublicityLink(String publicityLink) {
                this.publicityLink = publicityLink;
            }

            public void setPublicityType(String publicityType) {
                this.publicityType = publicityType;
            }

            public void setPublicityUrl(String publicityUrl) {
                this.publicityUrl = publicityUrl;
            }
        }

        /**
         * Title and URL pair for one entry in recommendList; both are stored as given.
         */
        public static class RecommendBean implements Serializable {

            private String recommendTitle;
            private String recommendUrl;

            public String getRecommendTitle() {
                return recommendTitle;
            }

            public String getRecommendUrl() {
                return recommendUrl;
            }

            public void setRecommendTitle(String recommendTitle) {
                this.recommendTitle = recommendTitle;
            }

            public void setRecommendUrl(String recommendUrl) {
                this.recommendUrl = recommendUrl;
            }
        }

        /**
         * One entry of the programa list, with an icon, link, name, type and two further strings,
         * all stored as given without checks.
         */
        public static class ProgramaBean implements Serializable{

            private String appid;
            private String icon;
            private String link;
            private String name;
            private String type;
            private String username;


            public String getAppid() {
                return appid;
            }

            public String getIcon() {
                return icon;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getUsername() {
                return username;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}

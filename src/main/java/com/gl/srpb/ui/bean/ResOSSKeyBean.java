/*
 * Holds a set of upload settings as seven strings: an access key id and secret, a security token,
 * a domain name, an upload path prefix, and expiration and nowTime values. Nothing is parsed or
 * checked, so comparing expiration with nowTime, or building an upload path from domainName and
 * uploadPathPrefix, is left to callers.
 */
package com.gl.srpb.ui.bean;

public class ResOSSKeyBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String domainName;
    /**
     * Both time values are opaque strings whose format this class does not define, so parse them
     * the same way before comparing them.
     */
    private String expiration;
    private String nowTime;
    private String securityToken;
    private String uploadPathPrefix;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getUploadPathPrefix() {
        return uploadPathPrefix;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setUploadPathPrefix(String uploadPathPrefix) {
        this.uploadPathPrefix = uploadPathPrefix;
    }
}

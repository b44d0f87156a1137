/*
 * Holds the promoted app's details: app id, name, logo, download url, package name and size, each
 * with a getter and a setter. invitation_uid and source have setters only, so within this class
 * they are read back only through toString. toString prints all eight fields, and any unset field
 * appears as "null".
 */
package com.jf.house.mvp.model.entity;

/**
 * 渠道包里写入的推广应用信息.
 */
public class WalleEntity {
    private String invitation_uid;
    private String appid;
    private String name;
    private String logo;
    private String download;
    private String packageName;
    private String size;
    private String source;

    public void setInvitation_uid(String invitation_uid) {
        this.invitation_uid = invitation_uid;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "WalleEntity{invitation_uid=" + invitation_uid + ", appid=" + appid + ", name=" + name + ", logo=" + logo
                + ", download=" + download + ", packageName=" + packageName + ", size=" + size + ", source=" + source + "}";
    }
}

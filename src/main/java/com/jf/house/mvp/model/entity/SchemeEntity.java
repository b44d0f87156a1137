/*
 * Holds the download parameters for one app: package name, app name, icon url, download url and
 * size, all kept as strings with plain getters and setters. toString prints all five fields in
 * order. A field that was never set prints as "null".
 */
package com.jf.house.mvp.model.entity;

/**
 * 外部 scheme 带来的下载参数.
 */
public class SchemeEntity {
    private String packageName;
    private String appName;
    private String iconUrl;
    private String loadUrl;
    private String size;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "SchemeEntity{packageName=" + packageName + ", appName=" + appName + ", iconUrl=" + iconUrl
                + ", loadUrl=" + loadUrl + ", size=" + size + "}";
    }
}

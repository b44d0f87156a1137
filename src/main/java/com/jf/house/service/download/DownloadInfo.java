package com.jf.house.service.download;

/**
 * An app update to download: the apk's url and the file it is saved to.
 */
public class DownloadInfo {
    public String url;
    public String filePath;

    public DownloadInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }
}

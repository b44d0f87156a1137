package com.jf.commonlibs.http;

import java.io.Serializable;

/**
 * 版本更新信息 (login's "version"); ver is the version code as a string, url the apk to download.
 */
public class UpdateInfoEntity implements Serializable {
    public String ver;
    public String ver_msg;
    public String url;
}

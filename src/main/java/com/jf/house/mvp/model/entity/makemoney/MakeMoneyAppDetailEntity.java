/*
 * Holds one earning app's detail: ids, type, status and its text, package name, download url, open
 * link, remaining seconds and rejection reason.
 */
package com.jf.house.mvp.model.entity.makemoney;

/**
 * 赚钱应用详情.
 */
public class MakeMoneyAppDetailEntity {
    public int app_id;
    public int app_type;
    public int status;
    public String status_desc;
    public String package_name;
    public String down_url;
    public String open_link;
    public long expiry;//剩余秒数
    public String Reject;//驳回原因
}

/*
 * Holds the invite home data: join and residue counts, an allow flag, rule text, a QR url, share
 * text and link in ShareInfo, and a list of Groups members.
 */
package com.jf.house.mvp.model.entity.invite;

import java.util.List;

/**
 * 新版邀请首页.
 */
public class InviteNewMainEntity {
    public int join;
    public int residue;
    public boolean allow;
    public String rule;
    public String qr_url;
    public ShareInfo share_info;
    public List<Groups> groups;

    /**
     * One group member: user id and avatar url.
     */
    public static class Groups {
        public long uid;
        public String avatar;
    }

    public static class ShareInfo {
        public String tips;
        public String url;
    }
}

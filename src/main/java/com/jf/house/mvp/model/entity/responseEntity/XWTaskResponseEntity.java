/*
 * Describes recommended trial tasks as WXPresenter receives them: loadTask keeps the whole object
 * and uses recommend_id as its next cursor, while startGameTask takes the adid of the last
 * ad_infos entry. Most XWAdInfo fields are strings; only adtype and source are ints.
 */
package com.jf.house.mvp.model.entity.responseEntity;

import java.util.List;

/**
 * 闲玩任务.
 */
public class XWTaskResponseEntity {
    public long recommend_id;
    public XWAdInfo ad_info;
    public List<XWAdInfo> ad_infos;
    public String cards_money;
    public String cards_mark;
    public String tips_txt;
    public String refresh_but;
    public String run_but;
    public String signin_tips;

    public static class XWAdInfo {
        public String adid;
        public String adname;
        public String adlink;
        public String pagename;
        public String imgurl;
        public String intro;
        public String showmoney;
        public String event;
        public String cards_money;
        public String cards_mark;
        public int adtype;
        public int source;//0 外链网页
    }
}

/*
 * Holds the reading reward config: a desc, the RuleTitle rows and the user's level;
 * RewardDialogActivity shows all three, and UserLevel is a separate nested shape.
 */
package com.jf.house.mvp.model.entity.responseEntity;

/**
 * 头条新闻配置.
 */
public class TTNewsResponseEntity {
    public String desc;
    public java.util.List<RuleTitle> rule_title;
    public int level;

    public static class RuleTitle {
        public String title;
        public String desp;
    }

    public static class UserLevel {
        public int gold;
        public int count;
        public int toutiao_limit;//1 今日已达上限
    }
}

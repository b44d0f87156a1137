package com.jf.commonres.source;

/**
 * Baidu news (CPU) channel ids shown as the news tabs, and the keys the news screens pass them under.
 */
public class BaiDuChannel {
    public static final int CHANNEL_ENTERTAINMENT_1001 = 1001;
    public static final int CHANNEL_SPORT_1002 = 1002;
    public static final int CHANNEL_MILITARY_1012 = 1012;
    public static final int CHANNEL_TECHNOLOGY_1013 = 1013;
    public static final int CHANNEL_HOTSPOT_1021 = 1021;
    public static final int CHANNEL_RECOMMEND_1022 = 1022;
    public static final int CHANNEL_LIFE_1035 = 1035;
    public static final int CHANNEL_ANIME_1055 = 1055;
    public static final int CHANNEL_VIDEO_1057 = 1057;
    public static final int CHANNEL_MUSIC_VIDEO_1058 = 1058;

    /** Fragment argument: the channel id of a news list page. */
    public static final String BD_CHANNEL = "bd_channel";
    /** Intent extra: the article url opened by NewsContentActivity. */
    public static final String BD_NEWS_URL = "bd_news_url";
}

/*
 * Tag strings grouped for event messages; as interface fields they are implicitly public static
 * final. Matching depends on the text, not on the constant name. Renaming a constant changes
 * nothing for users of the tag. Changing a value cuts off any code that still uses the old text.
 */
package com.jf.commonres.source;

/**
 * 存放常亮静态参数等
 */
public interface EventBusTags {
    String ROLL_ADS = "roll_ads";
    //重置首页数据
    String RESET_HOME_PAGE = "reset_home_page";

    /**
     * The three user-info tags are distinct strings, so each identifies a separate event.
     */
    String RESET_USER_INFO = "reset_user_info";
    String GET_USER_INFO = "get_user_info";
    String REFRESH_USER_INFO = "refresh_user_info";

    //记录从新闻返回桌面至主页的时间
    String BACKGROUND_OVER_TIME = "background_over_time";

    /**
     * These four tags for downloads and WeChat sharing, code and red packets each use their own
     * value.
     */
    String DOWNLOAD_TASK_MANAGER = "download_task_manager";
    String WX_SHARE = "wx_share";
    String WX_CODE = "wx_code";
    String WX_RED_PAGE_GET = "wx_red_page_get";

    /**
     * 首页跳出游戏相关
     */
    String REFRESH_SIGN_DETAIL = "refresh_sign_detail";//刷新签到详情
    String GET_CASH = "get_cash";//做任务获取现金奖励


    String INSTALL_SUCCESS = "install_success";//安装成功

    /**
     * Distinct from INSTALL_SUCCESS, so the two install events can be told apart.
     */
    String INSTALL_MAKE_MONEY_APP_SUCCESS = "install_make_money_app_success";//国推安装成功

    /**
     * 互动游戏相关
     */
    String GO_TO_H5_GAME = "go_to_h5_game";//跳转H5游戏页面

    /**
     * 兴趣阅读和点头像回到主页进行统计相关
     */
    String GO_TO_MINE = "go_to_mine";//跳转到我的页面
    String GO_TO_MAIN_PAGE = "go_to_main_page";//跳转到主页
    String NEWS_READ_REFRESH = "news_read_refresh";

    /**
     * 发送给步数的步数刷新
     */
    String WALK_STEP_UPDATE_DATA = "walk_step_update_data";

    String PUNCH_SING_UP_SUCCESS = "punch_sing_up_success";

    /**
     * 邀请相关
     */

    String GO_T0_INVITE_PAGE = "go_to_invite_page";//跳转到邀请页
    String GO_TO_CASH_PAGE = "go_to_cash_page";//跳转到提现页
    String INVITE_AC_MAIN = "invite_ac_main";//邀请好友主页
    String INVITE_FRAGMENT_APPRENTICE = "invite_fragment_apprentice";//我的徒弟
    String INVITE_FRAGMENT_APPRENTICE_REWARD = "invite_fragment_apprentice_reward";//徒弟奖励
    String INVITE_FRAGMENT_MASTER = "invite_fragment_master";//我的师父
    String INVITE_FRAGMENT_MASTER_REWARD = "invite_fragment_master_reward";//邀请奖励
    /**
     * Same text as CommonArr.AH_STEP, so both constants yield the same string.
     */
    String AH_STEP="ah_step";

    /**
     * Same text as CommonArr.NEWS_READ_RULE.
     */
    String NEWS_READ_RULE = "news_read_rule";

    String REQUEST_UPDATE = "request_update";

}

/*
 * Shared constants for tabs, keys and requests. Tab positions come with matching title and icon
 * arrays. Strings are either keys for passed, cached or saved values, or request paths beginning
 * with /v2/. There are also game category ids, and names for device and signing values. A changed
 * key no longer finds values stored under the old text, so values should stay fixed once data has
 * been saved under them.
 */
package com.jf.commonres.source;

import com.jf.commonres.R$drawable;

/**
 * 存放常亮静态参数等
 */
public class CommonArr {
    /**
     * 首页5个tab
     */
    public static final int AH_TAB_INDEX_MAIN = 0;
    /**
     * Each index matches the same position in both arrays below: index 2, AH_TAB_INDEX_MONEY,
     * pairs with the third title and jf_money_tab_selector.
     */
    public static final int AH_TAB_INDEX_SMALL_GAME = 1;
    public static final int AH_TAB_INDEX_MONEY = 2;
    public static final int AH_TAB_INDEX_NEWS = 3;
    public static final int AH_TAB_INDEX_MINE = 4;

    /**
     * Holds five entries in the same order as the index constants; adding a tab means adding a
     * constant and an entry to both arrays at the same position.
     */
    public static final String[] AH_TAB_LAYOUT_TITLES = new String[]
            {"首页", "小游戏", "赚钱", "头条", "我的"};

    /**
     * Holds drawable resource ids for selector drawables, one per tab, not decoded images.
     */
    public static final int[] AH_TAB_LAYOUT_IMAGES = new int[]
            {
                    R$drawable.jf_main_tab_selector,
                    R$drawable.jf_xiaoyouxi_tab_selector,
                    R$drawable.jf_money_tab_selector,
                    R$drawable.jf_headline_tab_selector,
                    R$drawable.jf_mine_tab_selector
            };

    /**
     * These are key names for data passed between screens; the strings are the keys, not the data.
     */
    public static final String AH_PAGE_NAME = "ah_page_name";
    public static final String AH_URL = "url";
    public static final String AH_INTENT_DATA1 = "ah_intent_data1";
    /**
     * Same text as EventBusTags.AH_STEP, so both constants name the same key.
     */
    public static final String AH_STEP = "ah_step";


    /**
     * 默认发送验证码倒计时时间
     */
    public static final int AH_SEND_VERIFICODE_TIME = 60;
    /**
     * 游戏列表url
     */
    public static final String AH_GAME_LIST_URL = "https://h5.51xianwan.com/try/API/try_api_list.ashx";
    /**
     * 赚钱网络请求
     */
    public static final String HOME_BANNER_TASK = "/v2/home/banner_task";//赚钱入口
    /**
     * Unlike AH_GAME_LIST_URL and HOME_BANNER_URL, which hold complete addresses, values starting
     * with /v2/ hold only a path and need a host added before use.
     */
    public static final String INVITE_FRIEND_HOME = "/v2/invite/home";
    /**
     * Values without a leading slash, like this one, are keys rather than paths, even when grouped
     * among request paths.
     */
    public static final String RECOMMEND_TASK_ID = "recommend_task_id";//小问答任务id
    public static final String LOGIN_USER_TASK = "login_user_task";//登录用户任务
    public static final String WALK_BUBBLE_REWARD = "/v2/walk/walk_bubble_reward";//走路（赚钱）获取金子
    public static final String WALK_CONFIG = "/v2/walk/walk_config";//走路（赚钱）配置，没传任务id的可以调用这个
    /**
     * Key for a stored step count, separate from the GET_BODY_DATA and SAVE_BODY_DATA request
     * paths below.
     */
    public static final String MINE_STEP_COUNT = "mine_step_count";//记录我的步数
    public static final String GET_BODY_DATA = "/v2/users/get_body_data";//走路（我的）部中提步数
    public static final String SAVE_BODY_DATA = "/v2/users/body_data";//走路（我的）部中提交步数
    public static final String BMI_VALUE = "bmi_value";
    public static final String MINE_VIDEO_NUM = "mine_video_num";//我的观看次数
    public static final String PUNCH_WATCH_VIDEO_COUNT = "punch_watch_video_count";//打卡观看次数
    /**
     * 首页轮播相关
     */
    public static final String HOME_BANNER_URL = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    /**
     * 头条相关
     */
    public static final String TT_NEWS_READ_GOLD_LIMIT = "tt_news_rule_limit";
    public static final String TT_NEWS_RULE_DATA = "tt_news_rule_data";
    /**
     * Same text as EventBusTags.NEWS_READ_RULE.
     */
    public static final String NEWS_READ_RULE = "news_read_rule";
    public static final String NEWS_READ_PROGRESS = "news_read_progress";
    /**
     * 赚钱人员等
     */
    public static final String MINE_MONEY_GET_COUNT = "mine_money_get_count";//今日赚钱人数
    /**
     * Together with ZUANQIAN_PACKAGE_NAME, a key pair that identifies one app by id and by package
     * name.
     */
    public static final String ZUANQIAN_APP_ID = "zuanqian_app_id";
    public static final String ZUANQIAN_PACKAGE_NAME = "zuanqian_package_name";
    /**
     * 游戏列表内参
     */
    public static final String SEARCH_KEY = "search_key";

    /**
     * 推广相关
     */
    public static final String INVITE_SHARE_URL = "invite_share_url";
    public static final String INVITE_SHARE_TIPS = "invite_share_tips";


    /**
     * 通用签到
     */
    public static final String SIGN_DETAIL_URL = "/v2/signin/task";//获取详情
    /**
     * The sign-in group mixes two families of paths: /v2/signin/ and /v2/speedy/ for task details
     * and rewards, and /v2/users/ and /v2/home/ for the card and withdraw lists.
     */
    public static final String SIGN_REWARD_URL = "/v2/signin/reward";//领取奖励
    public static final String SIGN_IN_LIST_URL = "/v2/signin/day";//签到列表
    public static final String REWARD_CARD_LIST_URL = "/v2/users/reward_card";//现金奖励化列表这里这里
    public static final String WITH_DRAW_LIST_URL = "/v2/home/new_withdraw";//主页提现列表
    public static final String SPEEDY_URL = "/v2/speedy/task";//极速获取详情
    public static final String SPEEDY_REWARD_URL = "/v2/speedy/reward";//极速领取奖励
    public static final String SIGN_IN_DETAIL = "/v2/signin/detail";//签到详情
    /**
     * Keys, not paths, despite sitting in the sign-in group.
     */
    public static final String USER_H5_PRIVACY = "user_h5_privacy";
    public static final String USER_H5_AGREEMENT = "user_h5_agreement";


    /**
     * 游戏种类id相关
     */
    public static final String XQ_AD_ALL = "0";//所有
    /**
     * Category ids are strings: the special groups use negative numbers and "0" stands for all.
     * Comparisons need equals on the text; "-99" and "-98" differ by one digit yet select ads and
     * single-player.
     */
    public static final String XQ_AD_ADVICE = "-99";//广告
    public static final String XQ_AD_SIMPLE = "-98";//单机
    public static final String XQ_AD_MOBILE_GAME = "3";//手游
    public static final String XQ_AD_PUZZLE = "1";//益智
    public static final String XQ_AD_FISHING = "6";//捕鱼
    public static final String XQ_AD_WELFARE = "-2";//福利

    /**
     * 参与
     */
    public static final String PARTAKE_URL = "/v2/xianwan/list_join";

    /**
     * 登录相关
     */
    public static final String LOGIN_USER_INFO = "login_user_info";//缓存用户信息
    public static final String USER_ID = "user_id";

    /**
     * 基础配置接口
     */
    public static final String MAIN_OPEN_SIGN_HINT = "/v2/users/sign_hint";//首页开屏接口

    /**
     * app 赚钱  登录用户信息
     */
    public static final String MAIN_NEW_TASK_REWARD = "/v2/users/task_novice_reward";//签到获取新手红包奖励
    /**
     * Clock-in paths live under /v2/clock/ and the money-app paths under /v2/money_app/.
     */
    public static final String MAIN_PUNCH_PARTICI_HOME = "/v2/clock/join_home";//打卡参与主页
    public static final String MAIN_PUNCH_PARTICI_SIGN_UP = "/v2/clock/join_do";//参赛打卡报名接口
    public static final String MAIN_PUNCH_CHALLENGE_HOME = "/v2/clock/home";//打卡挑战主页
    public static final String MAIN_PUNCH_MY_RECORD = "/v2/clock/standings";//我的战绩
    public static final String MAIN_PUNCH_NOW = "/v2/clock/punch_clock";//立即打卡
    public static final String MAKE_MONEY_APP_LIST = "/v2/money_app/list";//低价游戏列表
    public static final String MAKE_MONEY_APP_DETAIL = "/v2/money_app/detail";//app详情
    public static final String MAKE_MONEY_APP_INSTALL_DONE = "/v2/money_app/install_done";//安装统计
    public static final String PARTAKE_APP_LIST = "/v2/money_app/join";//报名列表
    public static final String UPLOAD_PIC = "/v2/money_app/upload";  //上传截图


    /**
     * 国推点击安装埋点
     */
    public static final String AH_INSTALL_SUCCESS_URL = "/v2/stat/event_logs";


    /**
     * 记录当前游戏类型
     */
    public static final String GAME_TYPE = "game_type";


    /**
     * 记录当前查询所需的key
     */
    public static final String DOWNLOAD_INFO = "download_info";
    /**
     * Alongside DOWNLOAD_INFO, a key for cached data, not a request path.
     */
    public static final String UPDATE_INFO = "update_info";


    /**
     * Short generic key names whose values are not held in this class.
     */
    public static final String AH_PACKAGE_NAME = "package_name";
    public static final String AH_APP_ID = "app_id";
    public static final String AH_TOKEN = "token";

    /**
     * 做任务时要用
     */
    public static final String AH_ADID = "ah_adid";

    /**
     * 首次邀请设置 渠道id和邀请码 和该id是否在做任务
     */
    public static final String AH_WALLE_INFO_HAS_LOAD = "ah_walle_info_has_load";

    /**
     * 首次邀请设置 渠道id和邀请码 和该id是否在做任务
     */
    public static final String AH_INVITATION_UID = "invitation_uid";
    public static final String AH_INVITATION_CHANNEL = "invitation_channel";

    /**
     * 是否是第一次进入软件
     */
    public static final String AH_APP_FIRST_COMING = "app_first_coming";
    /**
     * app退到后台的时间
     */
    public static final String AH_APP_BACKGROUND_TIME = "app_background_time";


    /**
     * sharePreference里的参数 是否微信信息存储完毕
     */
    public static final String MINE_BINE_WX_SUCCESS = "mine_bine_wx_success";
    /**
     * Paired with MINE_BINE_WX_SUCCESS: one saved flag for each kind of account binding.
     */
    public static final String MINE_BINE_PHONE_SUCCESS = "mine_bine_phone_success";



        /*头条配置*/
    public static final String TT_NEWS_RULE = "/v2/toutiao/toutiao_config";
    /**
     * Start and end of reading are separate paths, so one reading session spans a call to each.
     */
    public static final String TT_NEWS_START_READ = "/v2/toutiao/start_read";//开始看新闻
    public static final String TT_NEWS_END_READ = "/v2/toutiao/end_news";//结束看新闻
    /**
     * 任务相关
     */
    public static final String BEGIN_TASK = "/v2/xianwan/task_start";//点击排行榜item和行动赚钱item进行统计
    /**
     * BEGIN_GAME_URL and END_GAME_URL are paths despite the URL suffix; like the rest they carry
     * no host.
     */
    public static final String BEGIN_GAME_URL = "/v2/baoqu/begin_game";//小游戏开始统计
    public static final String END_GAME_URL = "/v2/baoqu/end_game";//小游戏结束统计

    /**
     * H5游戏登录相关
     */
    public static final String LOGIN_URL = "/v2/users/login";
    public static final String LOGOUT_URL = "/v2/users/logout";

    /**
     * 游戏列表相关
     */
    public static final String XW_HOME_RECOMMEND_TASK = "/v2/home/recommend_task";//查询推荐任务
    public static final String XW_LIST_URL = "/v2/xianwan/list";//游戏列表
    /**
     * Holds the plain text "adid", the same name as the key AH_ADID minus its prefix, but a
     * different string.
     */
    public static final String XW_GAME_ID = "adid";//游戏id
    public static final String XW_RECOMMEND_TASK = "/v2/xianwan/recommend_task";//该id对应的游戏是否进行了推荐

    /**
     * 微信红包雨相关
     */
    public static final String WX_RED_PAGE_TIME = "wx_red_page_time";//微信红包活动结束时间
    /**
     * A key, while the three entries after it are request paths.
     */
    public static final String WX_RED_PAGE_IS_RECEIVE = "wx_red_page_is_receive";
    public static final String WX_RED_PAGE_RECEIVE = "/v2/novice/red_packet";//领取微信红包
    public static final String WX_RED_PAGE_REWARD = "/v2/novice/reward";//领取微信红包后获取福袋信息
    public static final String WX_RED_PAGE_TASK = "/v2/novice/task";//检测微信任务是否完成


    /**
     * 头条和广点通视频观看相关
     */
    public static final String TT_VIDEO_TASK_START = "/v2/pangolin/task_start";//开始做头条/广点通任务
    /**
     * Start and reward share the /v2/pangolin/ prefix, with start used before the reward request
     * for the same task.
     */
    public static final String TT_VIDEO_TASK_REWARD = "/v2/pangolin/reward";//完成头条/广点通任务领取奖励


    /**
     * 设备基础信息内参key
     */
    public static final String UID = "X-JFAppHouse-Uid";
    /**
     * UID through VERSION, nine values, take the X-...-Name form of HTTP header names, unlike the
     * lowercase keys elsewhere in this class.
     */
    public static final String OAID = "X-JFAppHouse-OAID";
    public static final String SIGN = "X-JFAppHouse-Sign";
    public static final String CHANNEL = "X-JFAppHouse-Channel";
    public static final String TIMESTAMP = "X-JFAppHouse-Time";
    public static final String NONCE = "X-JFAppHouse-Nonce";
    public static final String DEVICE_ID = "X-JFAppHouse-DeviceId";
    public static final String SYSTEM_VERSION = "X-JFAppHouse-AndroidVer";
    public static final String VERSION = "X-JFAppHouse-Version";

    /**
     * A file name, neither a key nor a path.
     */
    public static final String DEVICE_ID_FILE = "device_id.txt";

    /**
     * Paths for the mine page. Most are under /v2/users/; MINE_CHECK_IN and
     * MINE_CHECK_IN_LUCKY_BAG are under /v2/signin/, and the two earnings paths under
     * /v2/earnings/.
     */
    public static final String MINE_USER_INFO = "/v2/users/my";
    public static final String MINE_BINE_PHONE = "/v2/users/bind_phone";
    public static final String MINE_ITEM_CONFIG = "/v2/users/my_config";
    public static final String MINE_MONEY_GET = "/v2/users/money_get";
    public static final String MINE_TASK_DAY_REWARD = "/v2/users/task_day_reward";
    /**
     * Points at reward_v2, a different path from the /v2/signin/reward held by SIGN_REWARD_URL.
     */
    public static final String MINE_CHECK_IN = "/v2/signin/reward_v2";
    public static final String MINE_CHECK_IN_LUCKY_BAG = "/v2/signin/lucky_bag_reward";
    public static final String MINE_BALANCE_DETAIL = "/v2/users/balance_detail";
    public static final String MINE_BINE_WX = "/v2/users/bind_wx";
    public static final String MINE_SEND_SMS = "/v2/users/sms";
    public static final String MINE_EARNING_SHARE = "/v2/earnings/share";
    public static final String MINE_EARNING_FRIEDNS = "/v2/earnings/friends";

    public static final String MINE_INCOME_DETAIL = "/v2/users/coin_detail";

    public static final String MINE_WITH_DRAWAL_MONEY = "/v2/users/withdrawal";//创建提现订单
    public static final String MINE_WITH_DRAWAL_RECORD = "/v2/users/withdrawal_record";//提现记录

    /**
     * SIGN_STATUS and SIGN_MONEY are keys, not paths.
     */
    public static final String SIGN_STATUS = "sign_status";
    public static final String SIGN_MONEY = "sign_money";


    /**
     * 关于开屏相关
     */
    public static final String SIGN_INDEX = "sign_index";//开屏显示第几个返回的，-1则展示前往签到

    /**
     * 兴趣阅读和点头像回到主页进行统计相关
     */
    public static final String INVITE_PROFIT_LIST = "/v2/invite/detail_list_source";
    /**
     * A key, not a path, although it follows INVITE_PROFIT_LIST; its values are strings, not ints.
     */
    public static final String IS_FIRST_IN = "is_first_in";//邀请好友筛选条件 "1":徒弟列表  "2":邀请奖励  "3":师徒收益


    /**
     * The invite paths below all share the /v2/invite/ prefix.
     */
    public static final String INVITE_MYAPPREN_APPRENTICES = "/v2/invite/share_apprentice";//我的徒弟接口
    public static final String INVITE_MYAPPREN_MASTERS = "/v2/invite/apprentice_receive";//我的师父接口
    public static final String INVITE_MYAPPREN_REWARD = "/v2/invite/reward";//邀请奖励接口
    public static final String INVITE_HOME_2011 = "/v2/invite/home_v2011";//徒弟赚8送凭证大礼包
    public static final String INVITE_MSG_LIST = "/v2/invite/apprentice_mes";//徒弟赚8送凭证大礼包消息列表
    public static final String INVITE_GROUP_REWARD = "/v2/invite/group_reward";//徒弟赚8送凭证大礼包领取奖励

    /**
     * Despite the MINE_ prefix, this path lives under /v2/home/.
     */
    public static final String MINE_WEEK_RANK = "/v2/home/week_rank";//通用主页轮播接口

    /**
     * Search path under /v2/xianwan/, alongside XW_LIST_URL.
     */
    public static final String SEARCH_GAME = "/v2/xianwan/search";//游戏搜索接口
}

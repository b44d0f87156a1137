/*
 * Provides a flat table of 301 public static final int constants and no behaviour: there are no
 * methods, no state that changes and no order of calls to respect. The values run without a gap
 * from 2131558400 in the first field to 2131558700 in the last, one higher per field in source
 * order, so the field at zero-based position k holds 2131558400 + k. Each initializer is a
 * constant expression, so the Java compiler copies the number into any class that reads a field
 * instead of reading this class at run time. Callers therefore see a changed value only after they
 * are recompiled against this file.
 */
package com.jf.commonlibs;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed and the compiler
 * supplies a public no-argument constructor. An instance would carry no data of its own, because
 * every field is static.
 */
public final class R$mipmap {
  /**
   * Lowest value in the table and the anchor for position arithmetic: field position k maps to
   * 2131558400 + k, and position 0 here gives 2131558400 itself.
   */
  public static final int bga_refresh_loading01 = 2131558400;

  public static final int bga_refresh_loading02 = 2131558401;

  public static final int bga_refresh_loading03 = 2131558402;

  public static final int bga_refresh_loading04 = 2131558403;

  public static final int bga_refresh_loading05 = 2131558404;

  public static final int bga_refresh_loading06 = 2131558405;

  public static final int bga_refresh_loading07 = 2131558406;

  public static final int bga_refresh_loading08 = 2131558407;

  public static final int bga_refresh_loading09 = 2131558408;

  /**
   * The twelve numbered frames occupy the unbroken run 2131558400 to 2131558411, so
   * bga_refresh_loading01 + (n - 1) equals the field with suffix n for n from 1 to 12; for n = 10
   * that is 2131558400 + 9 = 2131558409, matching this field. The arithmetic holds only while no
   * other field takes a value inside that run.
   */
  public static final int bga_refresh_loading10 = 2131558409;

  public static final int bga_refresh_loading11 = 2131558410;

  public static final int bga_refresh_loading12 = 2131558411;

  /**
   * First value after the frame run, 2131558411 + 1 = 2131558412; the fields appear in name order,
   * and the common_ prefix follows bga_ because 'c' sorts after 'b'.
   */
  public static final int common_lock_bg = 2131558412;

  public static final int dislike_icon = 2131558413;

  public static final int ic_icon = 2131558414;

  public static final int ic_left_close = 2131558415;

  public static final int ic_lock_charge_four = 2131558416;

  public static final int ic_lock_charge_one = 2131558417;

  public static final int ic_lock_charge_three = 2131558418;

  public static final int ic_lock_charge_two = 2131558419;

  public static final int ic_lock_cross_one = 2131558420;

  public static final int ic_lock_icon = 2131558421;

  public static final int ic_lock_logo = 2131558422;

  public static final int ic_lock_setting = 2131558423;

  public static final int ic_page_indicator = 2131558424;

  public static final int ic_page_indicator_focused = 2131558425;

  public static final int ic_reward_quxiao = 2131558426;

  /**
   * The icon_ group begins directly after the last ic_ field, 2131558426 + 1 = 2131558427, because
   * in a character-by-character comparison the underscore (code 95) sorts below the letter o (code
   * 111).
   */
  public static final int icon_partake_blue = 2131558427;

  public static final int icon_partake_orange = 2131558428;

  public static final int icon_partake_red = 2131558429;

  public static final int icon_sousuo = 2131558430;

  public static final int ios_alert_bg = 2131558431;

  public static final int ios_alert_btn_left_pressed = 2131558432;

  public static final int ios_alert_btn_right_pressed = 2131558433;

  public static final int ios_alert_btn_single_pressed = 2131558434;

  public static final int ios_trans_bg = 2131558435;

  /**
   * Start of the jf_ group, the largest in the table: it runs from 2131558436 to 2131558634, which
   * is 2131558634 - 2131558436 + 1 = 199 fields.
   */
  public static final int jf_app_logo = 2131558436;

  public static final int jf_baijiantou = 2131558437;

  public static final int jf_banyuantoutu = 2131558438;

  public static final int jf_baocunhaibao = 2131558439;

  public static final int jf_buzhou1 = 2131558440;

  public static final int jf_buzhou2 = 2131558441;

  public static final int jf_buzhou3 = 2131558442;

  public static final int jf_canyuyingyong = 2131558443;

  public static final int jf_chaifudai = 2131558444;

  public static final int jf_chengsejiantou = 2131558445;

  public static final int jf_dakatiaozhand_c = 2131558446;

  /**
   * Names that share a stem are ordered by their next character, so jf_dian_nomal and
   * jf_dian_select (2131558447 and 2131558448) come before jf_dianjiqiandao1, because '_' (code
   * 95) sorts below 'j' (code 106).
   */
  public static final int jf_dian_nomal = 2131558447;

  public static final int jf_dian_select = 2131558448;

  public static final int jf_dianjiqiandao1 = 2131558449;

  public static final int jf_dianjiqiandao2 = 2131558450;

  public static final int jf_dianwobuqian1 = 2131558451;

  public static final int jf_dibuzhuanqian = 2131558452;

  public static final int jf_dierming = 2131558453;

  public static final int jf_disanming = 2131558454;

  public static final int jf_diyiming = 2131558455;

  public static final int jf_erweimashibai = 2131558456;

  public static final int jf_fangfa1 = 2131558457;

  public static final int jf_fangfa2 = 2131558458;

  public static final int jf_fangfa3 = 2131558459;

  public static final int jf_fanhui = 2131558460;

  public static final int jf_feipang = 2131558461;

  public static final int jf_fenxianghaibao = 2131558462;

  public static final int jf_fudaikai = 2131558463;

  public static final int jf_gengduo = 2131558464;

  public static final int jf_gengduo2 = 2131558465;

  /**
   * Because each field here is a compile-time constant, it can serve as a switch case label. The
   * values are distinct, so several of them can share one switch without a duplicate-label error.
   */
  public static final int jf_gold_double = 2131558466;

  public static final int jf_gouxuan = 2131558467;

  public static final int jf_guan = 2131558468;

  public static final int jf_guanggaomoren = 2131558469;

  public static final int jf_guankanshipin = 2131558470;

  public static final int jf_haibaofenxiang = 2131558471;

  public static final int jf_home_mid_banner = 2131558472;

  public static final int jf_home_money_logo = 2131558473;

  public static final int jf_hongjiantou = 2131558474;

  public static final int jf_hongse = 2131558475;

  public static final int jf_huangqipao = 2131558476;

  public static final int jf_huangse = 2131558477;

  public static final int jf_huijiantou = 2131558478;

  public static final int jf_huisecha = 2131558479;

  public static final int jf_huisegou = 2131558480;

  public static final int jf_huodongtoutu4 = 2131558481;

  public static final int jf_huojian1 = 2131558482;

  public static final int jf_huojian2 = 2131558483;

  public static final int jf_huojian3 = 2131558484;

  public static final int jf_icon_morentu = 2131558485;

  public static final int jf_invite_baocunhaibao = 2131558486;

  public static final int jf_invite_beijing = 2131558487;

  public static final int jf_invite_fenxianghaibao = 2131558488;

  public static final int jf_invite_hongbaobeijing = 2131558489;

  public static final int jf_invite_jianglikazuo = 2131558490;

  public static final int jf_invite_lingquanniu = 2131558491;

  public static final int jf_invite_xuxianjiahao = 2131558492;

  public static final int jf_invite_zhiwen = 2131558493;

  public static final int jf_invite_zhutizi = 2131558494;

  public static final int jf_jetu9 = 2131558495;

  public static final int jf_jianbiananniu = 2131558496;

  public static final int jf_jiang = 2131558497;

  public static final int jf_jiangli_dianjiu = 2131558498;

  /**
   * This field and the three after it show the sort order for suffixes: '3' (code 51) sorts before
   * '_' (code 95), which sorts before 'y' (code 121). That order gives 2131558500, 2131558501 and
   * 2131558502 to the next three fields in turn.
   */
  public static final int jf_jianglika = 2131558499;

  public static final int jf_jianglika3 = 2131558500;

  public static final int jf_jianglika_c = 2131558501;

  public static final int jf_jianglikayou1 = 2131558502;

  public static final int jf_jianglikazuo1 = 2131558503;

  public static final int jf_jianglikazuo2 = 2131558504;

  public static final int jf_jianglikazuo_guoqi = 2131558505;

  public static final int jf_jietu1 = 2131558506;

  public static final int jf_jietu2 = 2131558507;

  public static final int jf_jietu3 = 2131558508;

  public static final int jf_jietu4 = 2131558509;

  public static final int jf_jietu5 = 2131558510;

  public static final int jf_jietu6 = 2131558511;

  public static final int jf_jietu8 = 2131558512;

  /**
   * Sits at zero-based position 113, so 2131558400 + 113 = 2131558513. The same sum is a quick
   * check for any value in the middle of the table.
   */
  public static final int jf_jinbi_step = 2131558513;

  public static final int jf_jinbi_step_gif = 2131558514;

  public static final int jf_jinbitanchuang = 2131558515;

  public static final int jf_jixunuli = 2131558516;

  public static final int jf_juwanbaohaibao = 2131558517;

  public static final int jf_kai = 2131558518;

  public static final int jf_kelingjiang = 2131558519;

  public static final int jf_lanse = 2131558520;

  public static final int jf_lingquanniu = 2131558521;

  public static final int jf_lixiang = 2131558522;

  public static final int jf_lvse = 2131558523;

  public static final int jf_main_shouyemorentu = 2131558524;

  public static final int jf_make_money_banner_left = 2131558525;

  public static final int jf_make_money_banner_right = 2131558526;

  public static final int jf_meiriqiandao = 2131558527;

  public static final int jf_meiriqiandaod = 2131558528;

  public static final int jf_mianfeixiaoshuo = 2131558529;

  public static final int jf_mine_qiandao1 = 2131558530;

  public static final int jf_mine_qiandao2 = 2131558531;

  public static final int jf_mine_qiandao3 = 2131558532;

  public static final int jf_mine_qiandao4 = 2131558533;

  public static final int jf_mine_qiandao5_white = 2131558534;

  public static final int jf_mingcijieshi = 2131558535;

  public static final int jf_mingrijixu = 2131558536;

  public static final int jf_new_gold_jinbijiangli = 2131558537;

  public static final int jf_new_gold_tuichu = 2131558538;

  public static final int jf_no_punch_record = 2131558539;

  public static final int jf_pianpang = 2131558540;

  public static final int jf_pianshou = 2131558541;

  public static final int jf_qiandao_white = 2131558542;

  public static final int jf_qiandaochenggong = 2131558543;

  public static final int jf_qiandaohongbao1 = 2131558544;

  public static final int jf_qiandaohongbao2 = 2131558545;

  public static final int jf_qiandaojiangli = 2131558546;

  public static final int jf_qiandaomorentu = 2131558547;

  public static final int jf_qiandaopaihang = 2131558548;

  public static final int jf_qiandaoxuxian = 2131558549;

  public static final int jf_run_money = 2131558550;

  public static final int jf_ruzhangyue = 2131558551;

  public static final int jf_shangjinzhoubangpic = 2131558552;

  public static final int jf_shangsheng = 2131558553;

  public static final int jf_shentishuju_c = 2131558554;

  public static final int jf_shezhi_c = 2131558555;

  public static final int jf_shipinzhuanqian = 2131558556;

  public static final int jf_shituxiaoxi = 2131558557;

  public static final int jf_shituxiaoxikuang = 2131558558;

  public static final int jf_shouqi = 2131558559;

  public static final int jf_shouye_banner = 2131558560;

  public static final int jf_shouye_hongbao_d = 2131558561;

  public static final int jf_shouyibeijing = 2131558562;

  public static final int jf_shouyimingxi = 2131558563;

  public static final int jf_shouyimingxi_c = 2131558564;

  public static final int jf_sousuo = 2131558565;

  public static final int jf_sousuoshanchu = 2131558566;

  public static final int jf_step_yaoqinghaoyou = 2131558567;

  public static final int jf_step_yiyuantixian = 2131558568;

  public static final int jf_tianshupaihang = 2131558569;

  public static final int jf_tieba = 2131558570;

  public static final int jf_tiebaluntan = 2131558571;

  /**
   * Position 172 gives 2131558400 + 172 = 2131558572, consistent with the one-per-field step
   * across the whole jf_ group.
   */
  public static final int jf_tixianchenggong = 2131558572;

  public static final int jf_tixianjilu_c = 2131558573;

  public static final int jf_touxiang = 2131558574;

  public static final int jf_touxiang1 = 2131558575;

  public static final int jf_touxiang2 = 2131558576;

  public static final int jf_touxiang3 = 2131558577;

  public static final int jf_touxiang4 = 2131558578;

  public static final int jf_touxiang5 = 2131558579;

  public static final int jf_touxiang6 = 2131558580;

  public static final int jf_tuichu = 2131558581;

  public static final int jf_wanchengqiandao = 2131558582;

  public static final int jf_weixindenglu_s = 2131558583;

  public static final int jf_weixinfenxiang = 2131558584;

  public static final int jf_weixinqun = 2131558585;

  public static final int jf_weixinshoutu = 2131558586;

  public static final int jf_weixintixian = 2131558587;

  public static final int jf_wode_hongbao = 2131558588;

  public static final int jf_wode_huangjinzhoubang = 2131558589;

  public static final int jf_wode_kanshipin = 2131558590;

  public static final int jf_wode_meiriqiandao = 2131558591;

  public static final int jf_wode_meiriqiandao2 = 2131558592;

  public static final int jf_wode_shangjinchong = 2131558593;

  public static final int jf_wode_shipinshouyi = 2131558594;

  public static final int jf_wode_toutiaoshouyi = 2131558595;

  public static final int jf_wode_xiaoyouxi = 2131558596;

  public static final int jf_wode_xiaoyouxi2 = 2131558597;

  public static final int jf_wode_xiazaiguanli = 2131558598;

  public static final int jf_wode_yaoqinghaoyou2 = 2131558599;

  public static final int jf_wode_youxishouyi = 2131558600;

  public static final int jf_wode_yuemingxi = 2131558601;

  public static final int jf_wuyuanhongbao1 = 2131558602;

  public static final int jf_wxfenxiang = 2131558603;

  public static final int jf_xiajiang = 2131558604;

  public static final int jf_xialajiantou = 2131558605;

  public static final int jf_xianjinjiangli = 2131558606;

  public static final int jf_xiaojinbi = 2131558607;

  public static final int jf_xiaoyouxid = 2131558608;

  public static final int jf_xiazai_banner = 2131558609;

  public static final int jf_xinjinbi = 2131558610;

  public static final int jf_xinren = 2131558611;

  public static final int jf_xinshoudalibao = 2131558612;

  public static final int jf_yao = 2131558613;

  public static final int jf_yaoqing = 2131558614;

  public static final int jf_yaoqinggonglve = 2131558615;

  public static final int jf_yaoqinggonglvewenzi = 2131558616;

  public static final int jf_yaoqinghaoyou = 2131558617;

  public static final int jf_yaoqinghaoyoud_c = 2131558618;

  public static final int jf_yaoqinghaoyouwenan = 2131558619;

  public static final int jf_yaoqingxiaotu = 2131558620;

  public static final int jf_yiguoqi = 2131558621;

  public static final int jf_yilingqu = 2131558622;

  public static final int jf_yishiyong = 2131558623;

  public static final int jf_yiyuantixiand = 2131558624;

  public static final int jf_youxizhuanqian = 2131558625;

  public static final int jf_yuemingxi = 2131558626;

  public static final int jf_zanwutixian = 2131558627;

  public static final int jf_zenmezhuan = 2131558628;

  public static final int jf_zhanghuyue = 2131558629;

  public static final int jf_zhuanqiangonglve = 2131558630;

  public static final int jf_zoulu = 2131558631;

  public static final int jf_zoulubaikuang = 2131558632;

  public static final int jf_zuo = 2131558633;

  public static final int jf_zuolu3 = 2131558634;

  /**
   * The jufeng_ group follows directly after jf_zuolu3 (2131558634), because after the shared 'j'
   * the letter 'f' sorts before 'u'. It starts at position 235, so 2131558400 + 235 = 2131558635.
   */
  public static final int jufeng_arrow_right = 2131558635;

  public static final int jufeng_dahongbao = 2131558636;

  public static final int jufeng_guangbo = 2131558637;

  public static final int jufeng_hongbaotanceng = 2131558638;

  public static final int jufeng_huanyige = 2131558639;

  public static final int jufeng_huodongtoutu1 = 2131558640;

  public static final int jufeng_huodongtoutu2 = 2131558641;

  public static final int jufeng_huodongtoutu3 = 2131558642;

  public static final int jufeng_jianglika1_you = 2131558643;

  public static final int jufeng_jianglika1_zuo = 2131558644;

  public static final int jufeng_jianglika2you = 2131558645;

  public static final int jufeng_jianglika2zuo = 2131558646;

  public static final int jufeng_kanshipin = 2131558647;

  public static final int jufeng_kaquanbao = 2131558648;

  public static final int jufeng_new = 2131558649;

  public static final int jufeng_qiandaohongbao = 2131558650;

  public static final int jufeng_sanbulingjiangli = 2131558651;

  public static final int jufeng_shijian = 2131558652;

  public static final int jufeng_shipinlingqian = 2131558653;

  /**
   * The shouye fields show digits sorting before the underscore: '1' (49) and '2' (50) precede '_'
   * (95). That places jufeng_shouye1 and jufeng_shouye2 at 2131558654 and 2131558655, ahead of the
   * shouye_ names starting at 2131558656, which in turn precede jufeng_shouyetoubu because '_'
   * sorts below 't'.
   */
  public static final int jufeng_shouye1 = 2131558654;

  public static final int jufeng_shouye2 = 2131558655;

  public static final int jufeng_shouye_shangjinzhoubang = 2131558656;

  public static final int jufeng_shouye_xiaoyouxi = 2131558657;

  public static final int jufeng_shouye_yaoqinghaoyou = 2131558658;

  public static final int jufeng_shouye_yindaowenzi = 2131558659;

  public static final int jufeng_shouye_zhengzaijinxing = 2131558660;

  public static final int jufeng_shouyetoubu = 2131558661;

  public static final int jufeng_tanchuangtixing = 2131558662;

  public static final int jufeng_tanchuangtoutu = 2131558663;

  public static final int jufeng_tanchuangtuichu = 2131558664;

  public static final int jufeng_tixianchenggongtanchuang = 2131558665;

  public static final int jufeng_toutiao1 = 2131558666;

  public static final int jufeng_toutiao2 = 2131558667;

  public static final int jufeng_tuichu = 2131558668;

  public static final int jufeng_tuichu3 = 2131558669;

  /**
   * The four v-suffixed fields take the consecutive values 2131558670 to 2131558673, so jufeng_v0
   * + n reaches the field with suffix n for n from 0 to 3.
   */
  public static final int jufeng_v0 = 2131558670;

  public static final int jufeng_v1 = 2131558671;

  public static final int jufeng_v2 = 2131558672;

  public static final int jufeng_v3 = 2131558673;

  public static final int jufeng_weiwanrenwu = 2131558674;

  public static final int jufeng_weixin = 2131558675;

  public static final int jufeng_wenzhanghongbao = 2131558676;

  public static final int jufeng_wode1 = 2131558677;

  public static final int jufeng_wode2 = 2131558678;

  public static final int jufeng_xiaoyouxi1 = 2131558679;

  public static final int jufeng_xiaoyouxi2 = 2131558680;

  public static final int jufeng_yaoqing1 = 2131558681;

  public static final int jufeng_yaoqing2 = 2131558682;

  public static final int jufeng_yiyuantixian = 2131558683;

  public static final int jufeng_yiyuanwenan = 2131558684;

  public static final int jufeng_yuedujiangli = 2131558685;

  public static final int jufeng_zhuanqian1 = 2131558686;

  public static final int jufeng_zhuanqian2 = 2131558687;

  /**
   * The suffixes 28, 38 and 58 are part of the names, not numeric data: these fields sort as text
   * and get 2131558688, 2131558689 and 2131558690 purely from their position.
   */
  public static final int mine_gold_28 = 2131558688;

  public static final int mine_gold_38 = 2131558689;

  public static final int mine_gold_58 = 2131558690;

  public static final int mine_gold_time = 2131558691;

  public static final int mine_task_day_1 = 2131558692;

  public static final int mine_task_day_2 = 2131558693;

  public static final int mine_task_day_3 = 2131558694;

  public static final int mine_task_day_4 = 2131558695;

  public static final int punch_cahlenge_rule_bg = 2131558696;

  public static final int punch_challenge_icon = 2131558697;

  public static final int punch_step_img = 2131558698;

  public static final int punch_user_more = 2131558699;

  /**
   * Highest value, 2131558700, at position 300, which confirms the count of 301 fields. Since all
   * values are distinct, each one maps back to exactly one field name in this class.
   */
  public static final int refresh_head_arrow = 2131558700;
}

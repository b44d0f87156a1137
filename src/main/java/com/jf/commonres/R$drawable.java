package com.jf.commonres;

/**
 * Main tab icon selectors, in tab order; the values are pinned in res/values/public.xml.
 */
public final class R$drawable {
  public static final int jf_main_tab_selector = 2131231024;

  public static final int jf_xiaoyouxi_tab_selector = 2131231025;

  public static final int jf_money_tab_selector = 2131231026;

  public static final int jf_headline_tab_selector = 2131231027;

  public static final int jf_mine_tab_selector = 2131231028;
}

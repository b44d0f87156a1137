package com.jf.commonlibs;

/**
 * View ids of TipsDialog's layout; the same values are pinned in res/values/public.xml.
 */
public final class R$id {
  public static final int jf_dialog_icon = 2131296896;

  public static final int jf_dialog_close = 2131296897;

  public static final int jf_dialog_tv_content = 2131296898;

  public static final int jf_dialog__btn_cancel = 2131296899;

  public static final int jf_dialog_btn_start = 2131296900;

  public static final int jf_dialog_tv_title = 2131296901;
}

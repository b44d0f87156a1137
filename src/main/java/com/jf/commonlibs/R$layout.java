package com.jf.commonlibs;

/**
 * Layout ids; the value is pinned in res/values/public.xml.
 */
public final class R$layout {
  public static final int dialog_common_show = 2131493016;
}

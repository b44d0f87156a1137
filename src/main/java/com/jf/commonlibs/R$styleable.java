package com.jf.commonlibs;

/**
 * Attribute sets of this module's custom views; the attr id is pinned in res/values/public.xml.
 */
public final class R$styleable {
  public static final int[] icon_textview = {2130771968};

  public static final int icon_textview_iconSrc = 0;
}

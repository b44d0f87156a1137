package com.jf.commonlibs;

/**
 * Style ids; the value is pinned in res/values/public.xml.
 */
public final class R$style {
  public static final int DialogTheme = 2131755205;
}

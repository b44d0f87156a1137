/*
 * Holds four compile-time int constants whose values skip 2131886082 after the first.
 */
package com.jf.commonlibs;

public final class R$xml {
  public static final int cmgamesdk_file_paths = 2131886081;

  public static final int network_security_config = 2131886083;

  public static final int sigmob_provider_paths = 2131886084;

  public static final int ym_file_paths = 2131886085;
}

package com.jf.commonlibs.utils;

import java.util.Collection;

public class NotNull {
    /** Not null and not blank. */
    public static boolean isNotNull(String s) {
        return s != null && !s.trim().isEmpty();
    }

    /** Not null and not empty. */
    public static boolean isNotNull(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isNotNull(Object o) {
        return o != null;
    }
}

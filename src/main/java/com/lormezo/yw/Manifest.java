/*
 * Exposes one permission-name string constant inside a nested permission class.
 */
package com.lormezo.yw;

public final class Manifest {
    public static final class permission {
        public static final String yw=
                "getui.permission.GetuiService.com.lormezo.yw";
    }
}

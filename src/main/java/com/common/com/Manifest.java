/*
 * Exposes one permission name for code in this package.
 */
package com.common.com;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vg.solitairefrozendreamforestcards.permission.C2D_MESSAGE";
    }
}

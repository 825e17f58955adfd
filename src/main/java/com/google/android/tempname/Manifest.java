/*
 * Provides the permission name constant, identical to the other Manifest classes.
 */
package com.google.android.tempname;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vg.solitairefrozendreamforestcards.permission.C2D_MESSAGE";
    }
}

/*
 * Declares the permission string also held by the other three Manifest classes.
 */
package com.vg.solitairefrozendreamforestcards;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vg.solitairefrozendreamforestcards.permission.C2D_MESSAGE";
    }
}

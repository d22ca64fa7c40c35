/*
 * Holds this package's custom permission names as string constants.
 */
package com.cylenix.aka;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cylenix.aka.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.cylenix.aka.permission.MAPS_RECEIVE";
    }
}

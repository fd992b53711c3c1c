/*
 * Holds permission name strings as constants, grouped in a nested class, for code that checks
 * them.
 */
package com.synozo.android;

public final class Manifest {
    public static final class permission {
        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
        public static final String JPUSH_MESSAGE = "com.synozo.android.permission.JPUSH_MESSAGE";
    }
}

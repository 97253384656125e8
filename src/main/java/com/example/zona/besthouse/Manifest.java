/*
 * Holds the permission name strings declared by this application. Code can refer to them through
 * these constants instead of repeating the literal text.
 */
package com.example.zona.besthouse;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.example.zona.besthouse.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.example.zona.besthouse.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.example.zona.besthouse.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.example.zona.besthouse.permission.MIPUSH_RECEIVE";
    }
}

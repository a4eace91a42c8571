package com.renrevan.tv;

/**
 * Permission name, prefixed with the app package com.renrevan.tv.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission required to push data from server to device
         */
        public static final String C2D_MESSAGE = "com.renrevan.tv.permission.C2D_MESSAGE";
    }
}

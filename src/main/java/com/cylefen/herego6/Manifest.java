package com.cylefen.herego6;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the custom permission name the Maps library checks for.
     */
    public static final class permission {
        public static final String MAPS_RECEIVE="com.cylefen.herego6.permission.MAPS_RECEIVE";
    }
}

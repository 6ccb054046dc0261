package com.priritia.makewords;

/**
 * Written by hand in place of the Gradle-generated class, for the xiaomi flavor of release 3.0.2.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.priritia.makewords";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "xiaomi";
    public static final int VERSION_CODE = 302;
    public static final String VERSION_NAME = "3.0.2";
}

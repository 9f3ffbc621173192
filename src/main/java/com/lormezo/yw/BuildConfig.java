package com.lormezo.yw;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}

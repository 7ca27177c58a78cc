package com.cyledor.fanren.chs.duoku;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

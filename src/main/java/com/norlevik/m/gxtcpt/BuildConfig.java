package com.norlevik.m.gxtcpt;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

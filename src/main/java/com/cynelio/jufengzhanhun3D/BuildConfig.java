package com.cynelio.jufengzhanhun3D;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package kr.obrerio.melodylite;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

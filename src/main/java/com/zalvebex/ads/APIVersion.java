package com.zalvebex.ads;

public class APIVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final int build;

    public APIVersion(int major, int minor) {
        this(major, minor, 0, 0);
    }

    public APIVersion(int major, int minor, int patch) {
        this(major, minor, patch, 0);
    }

    public APIVersion(int major, int minor, int patch, int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }
}

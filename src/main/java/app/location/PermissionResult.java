package app.location;

import app.common.BaseResult;

/** The location permission as the helper sees it; compared by identity. */
public final class PermissionResult extends BaseResult {

    public static final PermissionResult granted = new PermissionResult();

    /** Not granted, and it may still be asked for. */
    public static final PermissionResult denied = new PermissionResult();

    /** Asked before and refused for good: only the settings can grant it. */
    public static final PermissionResult deniedPermanently = new PermissionResult();
}

/*
 * Holds the IM account for the process in static fields; it is set at start-up from the saved
 * login and read by the call kit.
 */
package com.daltalin.blbl.im;

/**
 * 云信登录帐号等进程内缓存
 */
public class DemoCache {

    private static String account;

    private static boolean mainTaskLaunching;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setMainTaskLaunching(boolean mainTaskLaunching) {
        DemoCache.mainTaskLaunching = mainTaskLaunching;
    }
}

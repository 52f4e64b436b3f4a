package com.pingplusplus.android;

/**
 * Stand-in for the outside Ping++ payment SDK's log switch; the stand-in logs nothing.
 */
public class PingppLog {

    public static boolean DEBUG = false;
}

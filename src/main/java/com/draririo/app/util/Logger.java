/*
 * Static logging helpers that take a tag and a message; log sends its arguments on to debug, so
 * both share one body.
 */
package com.draririo.app.util;

// 日志方法均为空实现，不输出任何内容
public class Logger {
    public static void debug( String tag, String msg ) {
    }

    public static void verbose( String tag, String msg ) {
    }

    public static void info( String tag, String msg ) {
    }

    public static void error( String tag, String msg ) {
    }

    public static void log( String tag, String msg ) {
        debug(tag, msg);
    }
}

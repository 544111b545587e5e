/*
 * Static wrappers that log plain messages at info level and exceptions at error level with their
 * stack trace.
 */
package com.landavo.utils;

import org.apache.logging.log4j.Logger;

public final class LogUtil {

    private LogUtil() {
    }

    public static void log(Logger logger, String message) {
        logger.info(message);
    }

    public static void logException(Logger logger, Exception ex) {
        logger.error(ex.getMessage(), ex);
    }
}

/* Stand-in for the Cauly ad network's SDK (an ad service that can't be had here); see CaulyAdInfo. */
package com.fsn.cauly;

public class Logger {
    public enum LogLevel { Debug, Info, Warn, Error, None }

    public static void setLogLevel(LogLevel level) {
    }
}

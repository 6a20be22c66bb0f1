// Stand-in for the Baidu speech SDK's logger switch (not served by any registry): the stand-in
// writes no log of its own.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {
    public static void printable(boolean printable) {
    }
}

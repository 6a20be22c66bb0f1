// Stand-in for the Baidu speech SDK's TtsMode (not served by any registry).
package com.baidu.tts.client;

public enum TtsMode { ONLINE, MIX }

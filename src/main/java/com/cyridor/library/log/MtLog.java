package com.cyridor.library.log;

import org.cyridor.commonlibrary.JMCLLog;

/**
 * The logger of the dcloud and older "Mt" code: the same static v/d/i/w/e as JMCLLog.
 */
public class MtLog extends JMCLLog {
}

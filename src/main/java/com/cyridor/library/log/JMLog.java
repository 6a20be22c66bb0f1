package com.cyridor.library.log;

import org.cyridor.commonlibrary.JMCLLog;

/**
 * The library's logger: the same static v/d/i/w/e as JMCLLog, whose members it takes over.
 */
public class JMLog extends JMCLLog {
}

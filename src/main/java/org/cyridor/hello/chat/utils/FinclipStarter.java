/*
 * Declares a final class with no members, so it holds no state or behaviour.
 */
package org.cyridor.hello.chat.utils;

public final class FinclipStarter {
}

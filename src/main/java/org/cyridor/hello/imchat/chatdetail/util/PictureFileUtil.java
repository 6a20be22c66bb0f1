/*
 * Declares an empty public class that holds no fields or methods.
 */
package org.cyridor.hello.imchat.chatdetail.util;

public class PictureFileUtil {
}

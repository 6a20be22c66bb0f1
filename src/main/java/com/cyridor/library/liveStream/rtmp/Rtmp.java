/*
 * Declares an empty public class Rtmp with no fields or methods.
 */
package com.cyridor.library.liveStream.rtmp;

public class Rtmp {
}

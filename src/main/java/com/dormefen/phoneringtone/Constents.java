/*
 * Holds the debug tag strings used for log output.
 */
package com.dormefen.phoneringtone;

class Constents {

    public static final  String DEBUG_KEY_AUDIO="RINGTONE";
    public static final String DEBUG_KEY="DEBUG_";
}

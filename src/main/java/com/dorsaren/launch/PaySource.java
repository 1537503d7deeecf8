/*
 * Integer pay source codes, matching the int type of Config.paySource.
 */
package com.dorsaren.launch;

public class PaySource {
    static public final int mm = 5;
    static public final int Unicom = 8;
    static public final int Telcom = 7;
    static public final int AndGame = 8;
}

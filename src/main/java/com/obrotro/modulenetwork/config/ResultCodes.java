/*
 * Numeric result codes kept as static but non-final ints, so any code can reassign them.
 */
package com.obrotro.modulenetwork.config;

public class ResultCodes {
    public static int CODE_SUCCESS = 200;
    public static int CODE_400701 = 400701;
    public static int CODE_400703 = 400703;
    public static int CODE_200000 = 200000;
}

/*
 * Small numeric helpers: one builds a short from two bytes in either byte order, one converts a
 * temperature to Kelvin, and one decrements an int but holds 0 at 0.
 */
package com.obrotro.modulebasetool.Util;

public class NumberUtil {
    /** byte[] -> short */

    public static short bytesToShort(byte[] b, boolean bigEnding) {

        if (b == null) {

            throw new IllegalArgumentException("byte array is null!");

        }

        // With bigEnding the first byte is the high one, so {0x01, 0x02} gives 0x0102 = 258.
        // Otherwise the bytes are read from index 1 down, and the same array gives 0x0201 = 513.
        // Only the first two bytes are used.
        short value = 0;

        if (bigEnding) {
            for (int i = 0; i < 2; i++) {

                value = (short) (value << 8 | (b[i] & 0xff));

            }
        } else {
            for (int i = 1; i >= 0; i--) {

                value = (short) (value << 8 | (b[i] & 0xff));

            }
        }



        return value;

    }

    /**
     * Unit codes are the TemperatureUnit values. 25 °C gives 298.2, and 77 °F gives (45 × 5 / 9) +
     * 273.2 = 298.2. The Kelvin code and any unknown code return the value unchanged.
     */
    public static float toKelvin(float value,int inUnit){
        if (inUnit==TemperatureUnit.centigrade.getValue()){
            return value+273.2f;
        }else if (inUnit==TemperatureUnit.fahrenheit.getValue()){
            return (((value-32)*5)/9)+273.2f;
        }
        return value;
    }
    /**
     * Only 0 stays at 0; any other value is reduced by one.
     */
    public static int decrementNonNegative(int value){
        if (value==0){
            return value;
        }
        return --value;
    }

    public enum TemperatureUnit{
        centigrade(0),
        fahrenheit(1),
        kelvin(2);

        private final int value;
        TemperatureUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

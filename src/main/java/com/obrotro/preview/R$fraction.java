/*
 * Holds one compile-time fraction resource id, read as R$fraction.default_round_menu_distance.
 */
package com.obrotro.preview;

public final class R$fraction {
    public static final int default_round_menu_distance = 2131296256;

    private R$fraction() {
    }
}

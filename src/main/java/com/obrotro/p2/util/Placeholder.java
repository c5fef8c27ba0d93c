/*
 * Offers one method whose every call ends by throwing NullPointerException.
 */
package com.obrotro.p2.util;

public class Placeholder {
    public void unimplemented() {
        throw null;
    }
}

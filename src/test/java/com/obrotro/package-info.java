/**
 * The main program's tests run with Robolectric's native graphics, all in one sandbox: the native
 * stand-ins (stubs/native) can be loaded by one class loader of the JVM only, and another
 * graphics mode would give a test another sandbox, whose class loader could not load them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.obrotro;

import org.robolectric.annotation.GraphicsMode;

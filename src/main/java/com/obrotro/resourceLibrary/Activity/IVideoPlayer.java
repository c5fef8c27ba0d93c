/*
 * Declares an empty public class with no fields or methods.
 */
package com.obrotro.resourceLibrary.Activity;

public class IVideoPlayer {
}

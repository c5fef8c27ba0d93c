/*
 * Stand-in for Matisse's Glide thumbnail loader (the library is not served). The stand-in picker
 * hands selection to the system, which draws its own thumbnails.
 */
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): the builder ConcreateUVCBuilder
 * fills in. It lives with the main program because it names the in-tree UVCCamera.
 */
package com.dalvitro.iruvc.uvc;

public abstract class UVCBuilder {
    public abstract UVCCamera build();

    public abstract UVCBuilder setOutputHeight(int outputHeight);

    public abstract UVCBuilder setOutputWidth(int outputWidth);

    public abstract UVCBuilder setUVCType(UVCType uvcType);
}

/*
 * Builds a UVCCamera by forwarding each setter to one camera instance created with the builder and
 * returning the builder for chaining. build then runs that camera's onCreate checks and native
 * handle creation, and returns the same instance.
 */
package com.dalvitro.iruvc.uvc;

/**
 * Provides the specific operation of constructing UVCBuilder
 */
public class ConcreateUVCBuilder extends UVCBuilder {

    private UVCCamera uvcCamera = new UVCCamera();

    @Override
    public UVCCamera build() {
        uvcCamera.onCreate();
        return uvcCamera;
    }

    @Override
    public UVCBuilder setOutputHeight(int outputHeight) {
        uvcCamera.setOutputHeight(outputHeight);
        return this;
    }

    @Override
    public UVCBuilder setOutputWidth(int outputWidth) {
        uvcCamera.setOutputWidth(outputWidth);
        return this;
    }

    @Override
    public UVCBuilder setUVCType(UVCType uvcType) {
        uvcCamera.setUvcType(uvcType);
        return this;
    }
}

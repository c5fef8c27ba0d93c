/*
 * Wraps a native camera handle in one Java object that routes each call, by uvcType, to either the
 * USB or the SPI native bindings, and throws a RuntimeException for operations a path does not
 * offer. The expected lifecycle is: set the type and output size, call onCreate to allocate
 * mNativePtr, call openUVCCamera to connect and apply the preview size, use onStartPreview and
 * onStopPreview for streaming, call closeUVCCamera to release the connection, and call
 * onDestroyPreview to close and then free the handle. The methods share mNativePtr, the USB
 * control block, the output size and the default mode and bandwidth read at open time. Only some
 * methods are synchronized on the instance.
 */
package com.dalvitro.iruvc.uvc;

import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.util.Log;

import com.obrotro.usb.USBMonitor;
import com.dalvitro.iruvc.utils.CommonParams;
import com.dalvitro.iruvc.utils.IFrameCallback;

public class UVCCamera {

    private final String TAG = UVCCamera.class.getSimpleName();
    /**
     * Message thrown whenever uvcType matches neither the USB nor the SPI branch, including when
     * it is still null.
     */
    private final String UVCTypeImpException = "This method has not been implemented under this UVCType.";
    /**
     * Fallback root returned by getUSBFSName when no prefix can be derived from the device name.
     */
    private final String DEFAULT_USBFS = "/dev/bus/usb";
    private int outputWidth;            // the width of the output video
    private int outputHeight;           // the height of the video
    /**
     * Clone of the block passed to the USB openUVCCamera, and closed and nulled by closeUVCCamera.
     * While it is null, the USB start and stop preview calls return UVC_TRANSFER_ERROR and
     * getDevice returns null.
     */
    private USBMonitor.UsbControlBlock mCtrlBlock;
    /**
     * Changed only through setOpenStatus. Opening and closing here do not update it.
     */
    private boolean openStatus;         // opening status, true means opened
    /**
     * Filled lazily by getSupportedSize and never cleared here, so it keeps the first non-empty
     * answer for the life of the object.
     */
    protected String mSupportedSize;   // cached supported sizes
    /**
     * Handle returned by nativeCreate, where 0 means none. Destroy, preview sizing and frame
     * callback calls check for 0, but several USB-only forwarders pass it unchecked.
     */
    protected long mNativePtr;
    /**
     * Read only when openUVCCamera applies the preview size, so setDefaultPreviewMode affects
     * later opens only.
     */
    private CommonParams.FRAMEFORMATType DEFAULT_PREVIEW_MODE = CommonParams.FRAMEFORMATType.FRAME_FORMAT_YUYV;
    /**
     * Kept within 0..1 by setDefaultBandwidth and re-checked by both preview-size methods. Like
     * the mode, it is read at open time.
     */
    private float DEFAULT_BANDWIDTH = 1.0f;
    private UVCType uvcType;

    /**
     * Package-private, so code outside this package obtains instances through the builder, whose
     * build also calls onCreate.
     */
    UVCCamera() {
    }

    public float getDefaultBandwidth() {
        return DEFAULT_BANDWIDTH;
    }

    public CommonParams.FRAMEFORMATType getDefaultPreviewMode() {
        return DEFAULT_PREVIEW_MODE;
    }

    public UsbDevice getDevice() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return mCtrlBlock != null ? mCtrlBlock.getDevice() : null;
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public String getDeviceName() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return mCtrlBlock != null ? mCtrlBlock.getDeviceName() : null;
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * USB only. The handle goes to native code without a check for 0.
     */
    public float getEnverionmentTemperature() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativeGetEnverionmentTemperature(mNativePtr);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public long getNativePtr() {
        return mNativePtr;
    }

    public boolean getOpenStatus() {
        return openStatus;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    /**
     * Example: on the first call, mSupportedSize is null, so the native query runs and its string
     * is stored and returned; later calls return the stored string. If native code returns null or
     * empty, every call queries again. The lock covers the check and the fill together.
     */
    public synchronized String getSupportedSize() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return !TextUtils.isEmpty(mSupportedSize) ? mSupportedSize : (mSupportedSize = USBUVCCamera.nativeGetSupportedSize(mNativePtr));
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public USBMonitor.UsbControlBlock getUsbControlBlock() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return mCtrlBlock;
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public UVCType getUvcType() {
        return uvcType;
    }

    /**
     * USB only, forwarded directly to native code with no handle check.
     */
    public int manualShut() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativeManualShut(mNativePtr);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * Must run after setUvcType and both output sizes have been set, as build does. A null type
     * throws, and so does any non-positive dimension, such as width 640 with height 0.
     */
    public void onCreate() {
        if (uvcType == null) {
            throw new RuntimeException("Missing parameter UVCType.");
        }

        if (outputWidth <= 0 || outputHeight <= 0) {
            throw new RuntimeException("Invalid preview size.");
        }
        if (UVCType.USB_UVC.equals(uvcType)) {
            mNativePtr = USBUVCCamera.nativeCreate();
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            mNativePtr = SPIUVCCamera.nativeCreate();
        }
    }

    /**
     * Closes first, so the connection and USB control block are released while the handle still
     * exists. It then destroys the handle and zeroes it, so later calls see 0. A second call
     * repeats only the close, skips the destroy and still reports UVC_SUCCESS.
     */
    public synchronized int onDestroyPreview() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            closeUVCCamera();
            long local_ptr = mNativePtr;
            if (local_ptr != 0) {
                USBUVCCamera.nativeDestroy(local_ptr);
                mNativePtr = 0;
            }
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            closeUVCCamera();
            long local_ptr = mNativePtr;
            if (local_ptr != 0) {
                SPIUVCCamera.nativeDestroy(local_ptr);
                mNativePtr = 0;
            }
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
        return UVCResult.UVC_SUCCESS.getValue();
    }

    /**
     * On the USB path, preview needs an opened control block, and UVC_TRANSFER_ERROR signals that
     * none is held. The SPI path has no such check.
     */
    public synchronized int onStartPreview() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            if (mCtrlBlock != null) {
                return USBUVCCamera.nativeStartPreview(mNativePtr);
            } else {
                return UVCResult.UVC_TRANSFER_ERROR.getValue();
            }
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            return SPIUVCCamera.nativeStartPreview(mNativePtr);
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * On the USB path, the frame callback is detached before the stream stops. Only the stop
     * result is returned, and the detach result is discarded.
     */
    public synchronized int onStopPreview() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            setFrameCallback(null);
            if (mCtrlBlock != null) {
                return USBUVCCamera.nativeStopPreview(mNativePtr);
            } else {
                return UVCResult.UVC_TRANSFER_ERROR.getValue();
            }
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            return SPIUVCCamera.nativeStopPreview(mNativePtr);
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * Derives the usbfs root by dropping the last two path segments of the device name. Example:
     * "/dev/bus/usb/001/002" splits into six parts, starting with an empty one, and the loop
     * appends parts 1 to 3, giving "/dev/bus/usb". For "/x/y", the split gives three parts, the
     * loop runs zero times and the empty result falls back to DEFAULT_USBFS with a warning.
     */
    private String getUSBFSName(final USBMonitor.UsbControlBlock ctrlblock) {
        String result = null;
        final String name = ctrlblock.getDeviceName();
        final String[] v = !TextUtils.isEmpty(name) ? name.split("/") : null;
        if ((v != null) && (v.length > 2)) {
            final StringBuilder sb = new StringBuilder(v[0]);
            for (int i = 1; i < v.length - 2; i++) {
                sb.append("/").append(v[i]);
            }
            result = sb.toString();
        }
        if (TextUtils.isEmpty(result)) {
            Log.w(TAG, "failed to get USBFS path, try to use default path:" + name);
            result = DEFAULT_USBFS;
        }
        return result;
    }




    /**
     * USB connect flow: clone the caller's block, pass its vendor, product, file descriptor, bus,
     * device number and usbfs root to native code, then apply the stored output size. Any
     * exception, including a null ctrlBlock or a preview-size failure, is caught and reported as
     * UVC_TRANSFER_ERROR. In that case, mCtrlBlock may still hold the clone until closeUVCCamera
     * runs.
     */
    public int openUVCCamera(USBMonitor.UsbControlBlock ctrlBlock, int min_fps, int max_fps) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            try {
                mCtrlBlock = ctrlBlock.clone();
                if (mCtrlBlock != null) {
                    USBUVCCamera.nativeConnect(mNativePtr, mCtrlBlock.getVenderId(), mCtrlBlock.getProductId(),
                            mCtrlBlock.getFileDescriptor(), mCtrlBlock.getBusNum(), mCtrlBlock.getDevNum(), getUSBFSName(mCtrlBlock));
                    // Uses the current outputWidth and outputHeight with the default mode and
                    // bandwidth. Example: min_fps 25 with max_fps 30 passes, while 30 with 25
                    // throws inside and surfaces as UVC_TRANSFER_ERROR.
                    return setUSBPreviewSize(outputWidth, outputHeight, min_fps, max_fps, DEFAULT_PREVIEW_MODE, DEFAULT_BANDWIDTH);
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return UVCResult.UVC_TRANSFER_ERROR.getValue();
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * SPI connect flow: native connect, then preview size with the given fps and protocol
     * interface. Null enum arguments or a failed size raise an exception that is caught and
     * reported as UVC_TRANSFER_ERROR.
     */
    public int openUVCCamera( CommonParams.PreviewPathChannel previewPathChannel, String spi_device_name, int resistor,int fps,CommonParams.SpiMode spiMode,int channels
            ,CommonParams.ProtocolInterface protocolinterface,CommonParams.PreviewMode previewMode) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            try {
                // The preview mode is reduced to a flag: 1 for Y8 and 0 for every other mode.
                SPIUVCCamera.nativeConnect(mNativePtr,previewPathChannel.getValue(),resistor,spiMode.getValue(),channels,spi_device_name, previewMode == CommonParams.PreviewMode.Y8?1:0);
                return setSPIPreviewSize(outputWidth, outputHeight,fps, DEFAULT_PREVIEW_MODE,protocolinterface, DEFAULT_BANDWIDTH);
            } catch (final Exception e) {
                e.printStackTrace();
            }
            return UVCResult.UVC_TRANSFER_ERROR.getValue();
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * Checks run in this order: zero size, fps below 1, min above max, and bandwidth outside 0..1.
     * Each failure throws. With a handle, a non-zero native result throws, and success stores the
     * size and returns 0. Without a handle, it returns UVC_TRANSFER_ERROR.
     */
    private int setUSBPreviewSize(final int width, final int height, final int min_fps, final int max_fps, CommonParams.FRAMEFORMATType FRAMEFORMATType, float bandwidth) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            if ((width == 0) || (height == 0)) {
                throw new RuntimeException("invalid preview size");
            }
            if (min_fps < 1 || max_fps < 1) {
                throw new RuntimeException("The fps min is 1");
            }

            if (min_fps > max_fps) {
                throw new RuntimeException("min_fps must be less than max_fps");
            }

            if (bandwidth < 0 || bandwidth > 1) {
                throw new RuntimeException("The bandwidth min is 0 and max is 1.0");
            }
            if (mNativePtr != 0) {
                int result = USBUVCCamera.nativeSetPreviewSize(mNativePtr, width, height, min_fps, max_fps,FRAMEFORMATType.getValue(), bandwidth);
                if (result != 0) {
                    throw new RuntimeException("Failed to set preview size");
                }else{
                    outputWidth = width;
                    outputHeight = height;
                }
                return result;
            }
            return UVCResult.UVC_TRANSFER_ERROR.getValue();
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * SPI counterpart of setUSBPreviewSize. It takes a single fps instead of a range and adds the
     * protocol interface, but has the same zero-size, bandwidth, result and size-storing rules.
     */
    private int setSPIPreviewSize(final int width, final int height, int fps, CommonParams.FRAMEFORMATType FRAMEFORMATType, CommonParams.ProtocolInterface protocolInterface ,float bandwidth) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        }else if (UVCType.SPI_UVC.equals(uvcType)) {
            if ((width == 0) || (height == 0)) {
                throw new RuntimeException("invalid preview size");
            }
            if (fps < 1) {
                throw new RuntimeException("The fps min is 1");
            }

            if (bandwidth < 0 || bandwidth > 1) {
                throw new RuntimeException("The bandwidth min is 0 and max is 1.0");
            }
            if (mNativePtr != 0) {
                int result = SPIUVCCamera.nativeSetPreviewSize(mNativePtr, width, height, fps,FRAMEFORMATType.getValue(),protocolInterface.getValue(), bandwidth);
                if (result != 0) {
                    throw new RuntimeException("Failed to set preview size");
                }else{
                    outputWidth = width;
                    outputHeight = height;
                }
                return result;
            }
            return UVCResult.UVC_TRANSFER_ERROR.getValue();
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * SPI only. It pulls one frame from native code instead of receiving it through the frame
     * callback.
     */
    public byte[] readFrame(){
        if (UVCType.USB_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        }else if (UVCType.SPI_UVC.equals(uvcType)) {
            return SPIUVCCamera.nativeReadFrame(mNativePtr);
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * USB: releases the native connection, then closes and nulls the control block, but leaves
     * mNativePtr set so onDestroyPreview can still destroy it. SPI: detaches the callback before
     * releasing and also keeps the handle. Both return UVC_SUCCESS.
     */
    public int closeUVCCamera() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            if (mNativePtr != 0) {
                USBUVCCamera.nativeRelease(mNativePtr);
            }
            if (mCtrlBlock != null) {
                mCtrlBlock.close();
                mCtrlBlock = null;
            }
            return UVCResult.UVC_SUCCESS.getValue();
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            setFrameCallback(null);
            if (mNativePtr != 0) {
                SPIUVCCamera.nativeRelease(mNativePtr);
            }
            return UVCResult.UVC_SUCCESS.getValue();
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }

    }

    /**
     * Example: 0.5 is stored, while 1.5 or -0.1 throws and leaves the previous value in place.
     */
    public void setDefaultBandwidth(float defaultBandwidth) {
        if (defaultBandwidth < 0 || defaultBandwidth > 1) {
            throw new RuntimeException("The BANDWIDTH min is 0 and max is 1.0");
        }
        DEFAULT_BANDWIDTH = defaultBandwidth;
    }

    /**
     * No validation. The new mode takes effect at the next openUVCCamera.
     */
    public void setDefaultPreviewMode(CommonParams.FRAMEFORMATType mode) {
        DEFAULT_PREVIEW_MODE = mode;
    }

    public int setEnverionmentTemperature(float temperature) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativeSetEnverionmentTemperature(mNativePtr, temperature);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * Passing null detaches the callback, as the stop and SPI close paths do. Without a handle,
     * for example after onDestroyPreview, it returns UVC_TRANSFER_ERROR instead of calling native
     * code.
     */
    public int setFrameCallback(IFrameCallback callback) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            if (mNativePtr != 0) {
                return USBUVCCamera.nativeSetFrameCallback(mNativePtr, callback);
            } else {
                return UVCResult.UVC_TRANSFER_ERROR.getValue();
            }
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            if (mNativePtr != 0) {
                return SPIUVCCamera.nativeSetFrameCallback(mNativePtr, callback);
            } else {
                return UVCResult.UVC_TRANSFER_ERROR.getValue();
            }

        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * USB only. The frame type is forwarded unchanged, with no handle check.
     */
    public int setFrameMode(int frametype) {
        if (UVCType.USB_UVC.equals(uvcType)) {
           return USBUVCCamera.nativesetgetframemode(mNativePtr,frametype);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }

    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    /**
     * USB only, forwarded to native code with no handle check. The same holds for the two
     * calibration setters that follow.
     */
    public int setRestoreTPD() {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativesetRESTORE_TPD(mNativePtr);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public int setTPDRecal(float value) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativesetTPD_RECAL(mNativePtr,value);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    public int setTPDRecal2(float value,int gain) {
        if (UVCType.USB_UVC.equals(uvcType)) {
            return USBUVCCamera.nativesetTPD_RECAL2(mNativePtr,value,gain);
        } else if (UVCType.SPI_UVC.equals(uvcType)) {
            throw new RuntimeException("The method is not implemented.");
        } else {
            throw new RuntimeException(UVCTypeImpException);
        }
    }

    /**
     * Must be set before onCreate. Changing it later routes calls to the other binding while
     * mNativePtr still comes from the first one.
     */
    public void setUvcType(UVCType uvcType) {
        this.uvcType = uvcType;
    }
}

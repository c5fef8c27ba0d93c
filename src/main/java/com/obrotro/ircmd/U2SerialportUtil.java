/*
 * Drives a USB bulk link to a thermal imaging device. It builds framed command packets (0xAA
 * header, length, main/sub/attribute codes, parameters, checksum, 0xEB 0xAA tail), writes them to
 * the out endpoint and reads replies from the in endpoint on receive threads. Unless
 * timingDisabled is set, preparePacket and prepareTimedPacket start a fresh ReceiveThread before
 * the write; otherwise open starts one long-lived ReceiveThreadNoTimeout. Replies are cut out by
 * extractFrame and routed by dispatchCommand and parseReturnValue to ParamCallBack, to the
 * LineUpTaskHelp queue, or to bounded queues that the synchronous getters block on. A firmware
 * upgrade is a chain of acks: size, then 512-byte data chunks, then checksum, then completion.
 * open must run before any send.
 */
package com.obrotro.ircmd;

import android.graphics.Rect;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.obrotro.ircmd.callback.UpgradeCallBack;
import com.obrotro.usb.USBMonitor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class U2SerialportUtil {
    private static final String TAG = "U2SerialportUtil";
    /**
     * Receives upgrade progress and state changes. It is called without a null check in
     * sendFirmwareData and in the 0xBB/0x8F ack branches, so it must be set before startFileLoad.
     */
    private UpgradeCallBack upgradeCallBack;
    /**
     * When a flag is false, the matching reply (byte 4 0x33 under sub-code 0x01, or sub-code 0x2D)
     * is reported as a write completion. When it is true, the reply is read as a value and the
     * flag is cleared.
     */
    public boolean tempRangeSwitching, pseudoSwitching;

    /**
     * USB管理对象Object
     */
    public USBMonitor.UsbControlBlock usbConnection;

    public UsbInterface usbInterface = null;
    /**
     * Set by open from the chosen interface: the bulk IN endpoint is used for reads and the bulk
     * OUT endpoint for writes.
     */
    public UsbEndpoint inEndpoint = null, outEndpoint = null;

    /**
     * maxPacketSize comes from the IN endpoint and sizes every receive buffer, so ReceiveThread
     * objects built before open get a zero-capacity buffer. pseudoColor holds byte 5 of the last
     * 0x2D reply read while pseudoSwitching was set.
     */
    public int maxPacketSize, pseudoColor;
    public ParamCallBack paramCallBack;
    /**
     * returnFloatValue offers to this queue only when it is not null.
     */
    private ArrayBlockingQueue<Float> floatQueue;
    /**
     * Created with capacity 2 by execCommandString and cleared before each command, so a late
     * reply to an earlier request cannot answer the new one. offer drops values when the queue is
     * full.
     */
    private ArrayBlockingQueue<String> stringQueue;
    /**
     * Receives whole 0x88 frames. enqueueBytes skips it while it is null.
     */
    private ArrayBlockingQueue<byte[]> bytesQueue;

    /**
     * Holds the most recently created receiver. Each new ReceiveThread captures the previous value
     * and joins it before reading, so timed receivers read one after another in creation order.
     */
    public ReceiveThread receiveThread;//串口数据接收监听线程
    public ReceiveThreadNoTimeout noTimeoutReceiveThread; //无超时，串口数据接收监听线程

    public boolean interfaceFound = false;
    /**
     * When true, no per-command receivers are started. Instead open starts a single
     * ReceiveThreadNoTimeout, so this must be set before open.
     */
    boolean timingDisabled = false;
    LineUpTaskHelp lineUpHelper;
    /**
     * Holds the loaded firmware image. While it is non-null, the next 0xBB/0x8F ack sends data;
     * sendFirmwareData sets it to null once every byte has been written.
     */
    ByteBuffer programBuffer;
    /**
     * Running unsigned byte sum of the sent image. Non-null after the data phase means the
     * checksum is still due; null after sendFirmwareChecksum means the next ack signals
     * completion.
     */
    Integer checkSum;

    public U2SerialportUtil() {
        // Resets the static upgrade fields shared through UpgradeState, so constructing a new
        // instance clears progress left by an earlier one.
        UpgradeState.uploading = false;
        UpgradeState.uploadProgress = 0;
        tempRangeSwitching = false;
        pseudoSwitching = false;
        lineUpHelper = LineUpTaskHelp.getInstance();
    }


    /**
     * The data is dropped silently when the queue does not exist or is already full.
     */
    private void enqueueBytes(byte[] data) {
        if (bytesQueue != null) {
            bytesQueue.offer(data);
        }
    }

    //返回浮点型值，USB接收解析返回调用此方法///////////////////////////////////////////////////////////////////////////
    private void returnFloatValue(byte[] bytes, int type) {
        // type is the value width in bytes. Type 2 reads bytes 4-5 and divides by 100; any other
        // type reads type bytes from index 5 and divides by 10000. Example: type 2 whose two bytes
        // decode through ByteUtil.bytesToInt to 2534 yields 25.34.
        float divisor;
        int offset;

        if (type == 2) {
            divisor = 100f;
            offset = 4;
        } else {
            divisor = 10000f;
            offset = 5;
        }

        // Short frames are dropped so arraycopy cannot read past the end. For example, type 4
        // needs at least 9 bytes (offset 5 + 4).
        if (bytes.length < offset + type) return;

        byte[] buf = new byte[type];
        System.arraycopy(bytes, offset, buf, 0, buf.length);
        float res = ByteUtil.bytesToInt(buf) / divisor;
        if (floatQueue != null) {
            Log.i(TAG, "returnFloatValue: floatBlockingQueue offer res=" + res);
            floatQueue.offer(res);
        }
    }

    private void returnStringValue(byte[] bytes, int offset) {

        // The character count is the signed length byte minus offset, taken from byte 4 onward.
        // Length 10 with offset 4 reads up to 6 characters from bytes 4..9; a length at or below
        // offset yields an empty string.
        int length = bytes[1] - offset;
        int index;
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            index = bytes[i + 4] & 0xff;
            // A zero byte ends the text early, like a C string terminator.
            if (index == 0) {
                break;
            }
            sBuilder.append((char) index);
        }

        if (stringQueue != null)
            stringQueue.offer(sBuilder.toString());

        Log.d(TAG, "returnStringValue : " + sBuilder.toString());
    }

    /*匀速发送固件文件*/
    private void sendFirmwareData() {
        // Without a loaded image nothing is sent, and the ack chain falls to the checksum or
        // completion branch.
        if (null == programBuffer) return;
        // Example: a 1300-byte image gives sendCount 2 full 512-byte chunks, and the 276-byte
        // remainder is sent by the tail block below.
        int len = 512;//分包发送固件数据
        int sendStatus = -1;
        byte[] bufs = new byte[len];
        // Reset here so the checksum covers exactly the bytes written in this pass, summed as
        // unsigned values (0..255 each).
        checkSum = 0;
        int size = programBuffer.remaining();
        int sendCount = size / len;

        for (int i = 0; i < sendCount; i++) {
            for (int k = 0; k < len; k++) {
                if (programBuffer.hasRemaining()) {
                    bufs[k] = programBuffer.get();
                    checkSum += bufs[k] & 0xff;
                }
            }
            // A failed write returns at once. programBuffer then stays non-null and checkSum only
            // covers the chunks sent so far.
            while (sendStatus != 0) {
                sendStatus = sendBytes(bufs);
                if (sendStatus != 0) {
                    Log.e(TAG, "sendSoftwareFirmwareData: res=" + sendStatus);
                    return;
                }
            }
            sendStatus = -1;
            // Progress in per-mille: after the first chunk of a 1300-byte image, 512 * 1000 / 1300
            // = 393.
            upgradeCallBack.onDataSendSize(programBuffer.position() * 1000 / programBuffer.limit());

            // A 100 ms pause between chunks paces the device. This is why sending runs on its own
            // thread rather than on the receiver that got the ack.
            SystemClock.sleep(100);
        }

        if (programBuffer.hasRemaining()) {
            int last = programBuffer.remaining();
            byte[] newBufs = new byte[last];
            for (int k = 0; k < last; k++) {
                newBufs[k] = programBuffer.get();
                checkSum += newBufs[k] & 0xff;
            }

            upgradeCallBack.onDataSendSize(programBuffer.position() * 1000 / programBuffer.limit());
            while (sendStatus != 0) {
                sendStatus = sendBytes(newBufs);
                // A failed tail stops the send as a failed full chunk does.
                if (sendStatus != 0) {
                    Log.e(TAG, "sendSoftwareFirmwareData: remaining res=" + sendStatus);
                    return;
                }
            }
        }

        // Clearing the buffer ends the data phase, so the next 0xBB/0x8F ack sends the checksum
        // instead of restarting the data.
        programBuffer = null;
        if (!timingDisabled) {
            // Listens for the device's ack to the last chunk; that ack drives the checksum step in
            // parseReturnValue.
            startReceiveWithTimeout(0, 0, 2000);
        }
    }

    private void sendFirmwareChecksum(int object) {
        byte[] bs;
        // Target 1 uses sub-code 0x8F (LOGIC images); anything else uses 0xBB (SOFT images). The
        // 8-byte layout carries checkSum as four bytes. It is only called when checkSum is
        // non-null, since the Integer is unboxed here.
        switch (object) {
            case 1:
                bs = prepareTimedPacket(0x08, 0x01, 0x8F, 0x04, checkSum, 3 * 60 * 1000);
                break;
            default:
                bs = prepareTimedPacket(0x08, 0x01, 0xBB, 0x04, checkSum, 3 * 60 * 1000);
                break;
        }
        // The write gets 2000 ms, longer than the 200 ms default of sendBytes.
        sendBytesWithTimeout(bs, 2000);
        // With both checkSum and programBuffer now null, the following ack reaches the completion
        // branch (onStateChange 2 or 3).
        checkSum = null;
    }

    /*发送固件文件大小*/
    private void sendFirmwareSize(int size, int object) {
        byte[] bs;
        // Target 1 selects 0x8F; 0 and any other value select 0xBB. The size travels as four
        // bytes, and the device's matching ack starts the data phase because programBuffer is set.
        switch (object) {
            case 0:
                bs = preparePacket(0x08, 0x01, 0xBB, 0x01, size);
                break;
            case 1:
                bs = preparePacket(0x08, 0x01, 0x8F, 0x01, size);
                break;
            default:
                bs = preparePacket(0x08, 0x01, 0xBB, 0x01, size);
                break;
        }
        sendBytes(bs);
    }

    private void startFirmwareSend() {
        // Runs the paced send off the receive thread, so the receiver that dispatched the ack can
        // finish and release its request.
        new FirmwareSendThread().start();
    }

    private void startReceive(int type, int cmd) {
        // (0x07,0x01) and (0x01,0x11) wait up to 15 s per read. The (-1,-1) pair forwards raw
        // frames with 30 s. Every other pair uses the thread's default 2000 ms.
        if ((type == 0x07 && cmd == 0x01) || (type == 0x01 && cmd == 0x11)) {
            receiveThread = new ReceiveThread();
            receiveThread.startWithTimeout(15 * 1000);
        } else if (type == -1 && cmd == -1) {
            receiveThread = new ReceiveThread(true);
            receiveThread.startWithTimeout(30 * 1000);
        } else {
            receiveThread = new ReceiveThread();
            receiveThread.startTask();
        }
    }

    /**
     * type is not used; cmd becomes the code passed to onTimeout if the read times out.
     */
    private void startReceiveWithTimeout(int type, int cmd, int timeout) {
        receiveThread = new ReceiveThread();
        receiveThread.setTimeoutCode(cmd);
        receiveThread.startWithTimeout(timeout);
    }

    /*判断是否触摸激活*/
    private boolean isActiveTouchFrame(byte[] data) {
        // Locates the first 0xAA byte followed by a non-zero length. The result is true only for
        // length 0x19 with bytes 01 08 01 01 next and 01 after them.
        int index = -1, length = 0;
        for (int i = 0; i < data.length; i++) {
            if ((data[i] & 0xff) == 0xaa && data[i + 1] != 0x00) {
                index = i;
                length = data[i + 1];
                break;
            }
        }

        boolean val = false;
        if (index >= 0 && length == 0x19) {
            if ((data[index + 2] == 0x01) && (data[index + 3] == 0x08) && (data[index + 4] == 0x01)
                    && (data[index + 5] == 0x01)) {
                val = data[index + 6] == 0x01;
            }
        }
        return val;
    }

    //自定义指令写入和数据返回///////////////////////////////////////////////////////////////////////////////////////////
    synchronized private String execCommandString(byte[] data, long timeOut) {
        // Synchronized so only one string command waits on the queue at a time. Clearing the queue
        // discards any unclaimed reply from an earlier call.
        if (null == stringQueue) {
            stringQueue = new ArrayBlockingQueue<>(2);
        } else {
            stringQueue.clear();
        }

        int res;
        if (usbConnection != null && usbConnection.getConnection() != null) {
            // Writes directly with a 200 ms limit. The receiver was already started by
            // prepareTimedPacket when the packet was built.
            res = usbConnection.getConnection().bulkTransfer(outEndpoint, data, data.length, 200);
            if (res == data.length) {
                logHex(data, "getCommand:");
                try {
                    // A zero or negative timeout blocks until a reply arrives; otherwise poll
                    // returns null when the time runs out.
                    if (timeOut <= 0) {
                        return stringQueue.take();
                    } else {
                        return stringQueue.poll(timeOut, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "execSerialCommandString error!, res=" + res);
            }
        }
        return null;
    }

    /* 获取测温核心板版本 */
    private void parseCoreVersion(final byte[] messageBuff) {
        String coreVersion = "";
        // Bytes from index 4 up to the length byte are read in reverse, each as two hex digits.
        // Example: length 8 covers bytes 8 down to 4, giving 10 hex characters with byte 8 first.
        int length = messageBuff[1], start = 4, stop = start + length - 4;
        String hex;

        for (int i = stop; i >= start; i--) {
            hex = String.format("%x", messageBuff[i] & 0xff);
            if (hex.length() == 1) {
                hex = String.format("%s%s", 0, hex);
            }
            coreVersion = String.format("%s%s", coreVersion, hex);
        }
        coreVersion = coreVersion.toUpperCase().replaceAll("[^A-Z0-9]", "").trim();//去除特殊字符，包括空格

        Log.i(TAG, "getAtfDeviceCoreVersion: coreVersion=" + coreVersion);
        if (stringQueue != null) {
            stringQueue.offer(coreVersion);
        }
    }

    /* 机芯Pn码获取回复处理 */
    private void parsePnString(byte[] bytes) {
        String data = "";
        String s;

        // Reads bytes 8 down to 4 as two hex digits each. Example: 01 02 03 04 ef at bytes 4..8
        // gives "ef04030201".
        for (int i = 8; i >= 4; i--) {
            s = String.format("%x", bytes[i] & 0xff);
            if (s.length() == 1) {
                s = String.format("%s%s", 0, s);
            }
            data = String.format("%s%s", data, s);
        }
        String pnStr = data.toUpperCase().replaceAll("[^A-Z0-9]", "").trim();//去除特殊字符，包括空格
        Log.i(TAG, "PnStr: " + pnStr + "       64: " + Base64.encodeToString(pnStr.getBytes(), Base64.DEFAULT).trim());
        // The last character comes from the low nibble of byte 4, and it alone sets
        // UpgradeState.uploading ('1' means true).
        String tempType = pnStr.substring(pnStr.length() - 1);

        if (tempType.equals("1")) {
            UpgradeState.uploading = true;
            Log.w(TAG, "tempType==" + 1);
        } else {
            Log.w(TAG, "tempType==" + 0);
            UpgradeState.uploading = false;
        }

        // The lower-case hex string is offered, not the filtered upper-case pnStr.
        if (stringQueue != null)
            stringQueue.offer(data);
    }

    /*获取序列号返回*/
    private void parseSerialNumber(byte[] messageBuff) {
        int len = messageBuff[1];
        // Same reverse hex layout as parseCoreVersion: bytes from index len down to 4.
        int start = 4, end = len + start - 4;
        String hex;
        String sn = "";

        for (int i = end; i >= start; i--) {
            hex = String.format("%x", messageBuff[i] & 0xff);
            if (hex.length() == 1) {
                hex = String.format("%s%s", 0, hex);
            }

            sn = String.format("%s%s", sn, hex);
        }

        sn = sn.toUpperCase().replaceAll("[^A-Z0-9]", "").trim();//去除特殊字符，包括空格
        Log.i(TAG, "getAtfDeviceSN: sn=" + sn);
        if (stringQueue != null) {
            stringQueue.offer(sn);
        }
    }

    //USB数据打包//////////////////////////////////////////////////////////////
    private byte[] buildCommand(int byteNum, int mainCode, int subCode, int attributeCode, int extraParam) {
        // The array is byteNum + 4 long. Layouts are filled only for byteNum 4, 5 and 8; any other
        // value leaves the bytes after index 4 zero, with no checksum or tail.
        byte[] data = new byte[byteNum + 4];
        data[0] = (byte) 0xaa;//帧头
        data[1] = (byte) byteNum;//长度
        data[2] = (byte) mainCode;//主码
        data[3] = (byte) subCode;//子码
        data[4] = (byte) attributeCode;//属性码
        if (byteNum == 0x04) {
            // Checksum example for byteNum 4, main 1, sub 0x6D, attr 0: 4 + 170 + 1 + 109 + 0 =
            // 284, and 284 % 256 = 28 (0x1C).
            data[5] = (byte) ((byteNum + 0xaa + mainCode + subCode + attributeCode) % 256);//校验和
            data[6] = (byte) 0xEB;//帧尾
            data[7] = (byte) 0xAA;//帧尾
        } else if (byteNum == 0x05) {
            data[5] = (byte) extraParam;//扩展参数
            data[6] = (byte) ((byteNum + 0xaa + mainCode + subCode + attributeCode + extraParam) % 256);//校验和
            data[7] = (byte) 0xEB;//帧尾
            data[8] = (byte) 0xAA;//帧尾
        } else if (byteNum == 0x08) {
            // For 8-byte packets the parameter is split into four bytes by ByteUtil.intToBytes.
            // The signed bytes are summed, and & 0xff keeps the low 8 bits of the checksum.
            byte dellay[] = ByteUtil.intToBytes(extraParam);
            data[5] = (byte) (dellay[0] & 0xff);
            data[6] = (byte) (dellay[1] & 0xff);
            data[7] = (byte) (dellay[2] & 0xff);
            data[8] = (byte) (dellay[3] & 0xff);
            data[9] = (byte) ((byteNum + 0xaa + mainCode + subCode + attributeCode + dellay[0] + dellay[1] + dellay[2] + dellay[3]) & 0xff);//校验和
            data[10] = (byte) 0xEB;//帧尾
            data[11] = (byte) 0xAA;//帧尾
        }
        return data;
    }

    /**
     * 对校验码进行校验
     *
     * @param buffer 数据
     * @return 固件返回类型
     */
    private byte[] extractFrame(byte[] buffer) {
        // Reply frames start with 0x55 followed by a non-zero length byte; the whole frame is
        // length + 4 bytes. For length 4 the frame is 8 bytes, and its check byte sits at index +
        // 6.
        int index = -1, length = 0;
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] == 0x55 && buffer[i + 1] != 0x00) {
                index = i;
                length = buffer[i + 1] + 4;
                break;
            }
        }

        byte[] resData = null;
        if (index >= 0 && length >= 6) {
            int check = (buffer[index + 2 + (buffer[index + 1] & 0xff)]) & 0xff;

            // The frame is accepted when the byte right after the payload is 0xEB, or whenever
            // UpgradeState.uploadStatus is 5. Otherwise null is returned and nothing is
            // dispatched.
            if ((check == 0xeb || UpgradeState.uploadStatus == 5)) {
                resData = new byte[length];
                System.arraycopy(buffer, index, resData, 0, resData.length);
                logHex(resData, "resData");
            }
        }
        return resData;
    }

    private void registerLineUpListener() {
        // When LineUpTaskHelp hands over the next queued command, a receiver is started before the
        // payload is written, so the reply cannot arrive unheard. Replies that finish the current
        // task let the helper move on.
        lineUpHelper.setOnTaskListener(new LineUpTaskHelp.OnTaskListener() {
            @Override
            public void exNextTask(CommandFrame command) {
                Log.i(TAG, "exNextTask: " + command.command);
                if (!timingDisabled)
                    startReceive(0, 0);
                sendBytes(command.getPayload());
            }

            @Override
            public void noTask() {
                Log.e("Post", "所有任务执行完成");
            }
        });
    }

    private void notifyWriteComplete(int cmd) {
        if (paramCallBack != null) {
            paramCallBack.onWriteComplete(cmd);
        }
    }

    /**
     * Routes a frame by byte 3. Frames shorter than 4 bytes are ignored.
     */
    private void dispatchCommand(final byte[] data) {
        //非空判断
        if (data == null) return;

        if (data.length < 4) return;

        switch (data[3]) {
            case 0x01:
                if (data[4] == 0x33 && !tempRangeSwitching) {
                    Log.i("commandGet", "切换测温范围");
                    notifyWriteComplete(1);
                } else if (data[4] == 0x33 && tempRangeSwitching) {
                    Log.i("commandGet", "测温范围: " + Arrays.toString(data));
                    tempRangeSwitching = false;
                }
                break;

            case 0x04:
                returnFloatValue(data, 2);
                break;

            case 0x0F: //反射温度
                // For sub-codes 0x0F to 0x13, EB AA at bytes 7-8 marks a short write ack, reported
                // as codes 15-19. Any other frame is a read reply, decoded as a 4-byte value
                // unless uploadTotal is 2.
                if (data[7] == (byte) 0xEB && data[8] == (byte) 0xAA) {
                    //修改
                    Log.i("commandGet", "修改反射温度");
                    notifyWriteComplete(15);
                } else {
                    //获取
                    if (com.obrotro.ircmd.UpgradeState.uploadTotal != 2) {
                        Log.i("commandGet", "获取反射温度");
                        returnFloatValue(data, 4);
                    }
                }
                break;

            case 0x10: //环境温度
                if (data[7] == (byte) 0xEB && data[8] == (byte) 0xAA) {
                    //修改
                    Log.i("commandGet", "修改环境温度");
                    notifyWriteComplete(16);
                } else {
                    //获取
                    if (com.obrotro.ircmd.UpgradeState.uploadTotal != 2) {
                        Log.i("commandGet", "获取环境温度");
                        returnFloatValue(data, 4);
                    }
                }
                break;

            case 0x11: //大气透过率
                if (data[7] == (byte) 0xEB && data[8] == (byte) 0xAA) {
                    //修改
                    Log.i("commandGet", "修改大气透过率");
                    notifyWriteComplete(17);
                } else {
                    //获取
                    if (com.obrotro.ircmd.UpgradeState.uploadTotal != 2) {
                        Log.i("commandGet", "获取大气透过率");
                        returnFloatValue(data, 4);
                    }
                }
                break;

            case 0x12: //发射率
                if (data[7] == (byte) 0xEB && data[8] == (byte) 0xAA) {
                    //修改
                    Log.i("commandGet", "修改发射率");
                    notifyWriteComplete(18);
                } else {
                    //获取
                    if (com.obrotro.ircmd.UpgradeState.uploadTotal != 2) {
                        Log.i("commandGet", "获取发射率");
                        returnFloatValue(data, 4);
                    }
                }
                break;

            case 0x13: //距离
                if (data[7] == (byte) 0xEB && data[8] == (byte) 0xAA) {
                    //修改
                    Log.i("commandGet", "修改距离");
                    notifyWriteComplete(19);
                } else {
                    //获取
                    if (com.obrotro.ircmd.UpgradeState.uploadTotal != 2) {
                        Log.i("commandGet", "获取距离");
                        returnFloatValue(data, 4);
                    }
                }
                break;

            // Resets the shared progress flag to 0.
            case (byte) 0xF0:
                com.obrotro.ircmd.UpgradeState.uploadProgress = 0;
                break;

            // Sub-codes 0x1D and 0x1E both close the current queued task so LineUpTaskHelp can
            // send the next one.
            case 0x1d:
                if (lineUpHelper != null) {
                    if (lineUpHelper.getCurrentTask() != null) {
                        lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                    }
                }
                break;
            case 0x1E:
                if (lineUpHelper != null) {
                    if (lineUpHelper.getCurrentTask() != null) {
                        lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                    }
                }
                break;
            // Sub-code 0x33 frames are decoded further by parseReturnValue, keyed on byte 2.
            case 0x33:
                parseReturnValue(data);
                break;
            case 0x16: //快门校正
                // Reported with code 17, the same code the 0x33 shutter correction replies use.
                notifyWriteComplete(17);
                Log.i("commandGet", "LT快门校正：" + Arrays.toString(data));
                break;

            case 0x71:
                // Byte 5 of 1 or 0 sets uploadProgress; any other value leaves it unchanged.
                if (data[5] == 0x01) {
                    com.obrotro.ircmd.UpgradeState.uploadProgress = 1;
                } else if (data[5] == 0x00) {
                    com.obrotro.ircmd.UpgradeState.uploadProgress = 0;
                }
                break;

            case 0x2D: //伪彩
                if (!pseudoSwitching) {
                    Log.i("commandGet", "切换伪彩");
                    notifyWriteComplete(0x42);
                } else {
                    // pseudoColor takes the signed byte, so values above 0x7F become negative.
                    pseudoColor = data[5];
                    pseudoSwitching = false;
                    Log.i("commandGet", "伪彩: " + pseudoColor);
                }
                break;

            default:
                // Unrecognised sub-codes reach the app as the whole frame.
                if (paramCallBack != null) {
                    paramCallBack.onReceiveData(data);
                }
                break;
        }
    }

    private void parseReturnValue(byte[] data) {
        if (data[2] == 0x11) {
            Log.i("commandGet", "M3快门校正：" + Arrays.toString(data));
            notifyWriteComplete(17);
        } else if (data[2] == 0x02) {
            Log.i("commandGet", "ELF3快门校正：" + Arrays.toString(data));
            notifyWriteComplete(17);
        } else if (data[2] == 0x42) {
            Log.i("commandGet", "M3切换伪彩");
            notifyWriteComplete(0x42);
        } else if (data[2] == 0x70) {
            // For byte 2 0x70, byte 8 equal to 0xEF marks a PN reply; any other value is a plain
            // text reply.
            if ((data[8] & 0xff) == 0xef) {
                parsePnString(data);
            } else {
                returnStringValue(data, 4);
            }
        } else if (data[2] == 0x6E) {
            returnStringValue(data, 4);
        } else if (data[2] == 0x71 || data[2] == 0x6D) {
            // When uploadStatus is 2 the reply is parsed as a reversed hex serial; otherwise it is
            // text starting after offset 5.
            if (com.obrotro.ircmd.UpgradeState.uploadStatus == 0x02) {
                parseSerialNumber(data);
            } else {
                returnStringValue(data, 5);
            }
        } else if (data[2] == (byte) 0xC3) {
            returnFloatValue(data, 2);
        } else if (data[2] == 0x76) {
            returnStringValue(data, 3);
        } else if (data[2] == 0x75) {
            parseCoreVersion(data);
        } else if ((data[2] & 0xff) == 0xe6) {
            // data[2] is passed as a signed byte, so the reported code is -26, not 230.
            notifyWriteComplete(data[2]);
        } else if ((data[2] & 0xff) == 0xeb) {
            Log.i(TAG, "parseReturnValue: IR_TYPE_HEZE_PARA");
            if (lineUpHelper != null) {
                if (lineUpHelper.getCurrentTask() != null) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }
        } else if ((data[2] & 0xff) == 0x22) {
            if (lineUpHelper != null) {
                if (lineUpHelper.getCurrentTask() != null) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }
        } else if ((data[2] & 0xff) == 0x01) {
            notifyWriteComplete(1);
        } else if ((data[2] & 0xff) == 0xbb) {
            // The upgrade state machine on each SOFT ack: an image still loaded sends the data, a
            // pending checksum reports state 1 and sends it, and neither reports state 2 (done).
            Log.i(TAG, "parseReturnValueM3: programBuffer SOFT=" + programBuffer + " checkSum=" + checkSum);
            if (null != programBuffer) {
                startFirmwareSend();
            } else if (null != checkSum) {
                upgradeCallBack.onStateChange(1);
                sendFirmwareChecksum(0);
            } else {
                upgradeCallBack.onStateChange(2);
            }
        } else if ((data[2] & 0xff) == 0x8F) {
            // The same sequence for LOGIC images, ending with state 3 instead of 2.
            Log.i(TAG, "parseReturnValueM3: programBuffer LOGIC=" + programBuffer + " checkSum=" + checkSum);
            if (null != programBuffer) {
                startFirmwareSend();
            } else if (null != checkSum) {
                upgradeCallBack.onStateChange(1);
                sendFirmwareChecksum(1);
            } else {
                upgradeCallBack.onStateChange(3);
            }
        } else if ((data[2] & 0xff) == 0x88) {
            enqueueBytes(data);
        }
    }

    /*释放*/
    public void release() {
        // Closing the connection first makes running receive loops see a null connection and exit.
        if (usbConnection != null) {
            usbConnection.close();
            usbConnection = null;
        }

        if (receiveThread != null) {
            receiveThread.stopTask();
            receiveThread = null;
        }

        if (noTimeoutReceiveThread != null) {
            noTimeoutReceiveThread.stopTask();
            noTimeoutReceiveThread = null;
        }

        paramCallBack = null;
        // Detaches the queue listener and deletes task "1", so queued commands no longer write to
        // a closed link.
        LineUpTaskHelp lineUpHelper = this.lineUpHelper;
        if (lineUpHelper != null) {
            lineUpHelper.setOnTaskListener(null);
            lineUpHelper.deleteTask("1");
        }
    }

    /**
     * 获取测温核心板版本,此接口同步执行，返回在语句处，不能在主线程中调用
     *
     * @return 返回核心板版本号
     */
    public String getCoreVersion(int timeout) {
        byte[] bytes;
        // With uploadStatus 2 the 0x75 request is sent and its reply is parsed as reversed hex;
        // otherwise 0x76 is sent and the reply is read as text from offset 3. The receiver gets
        // the same timeout as the blocking wait.
        if (UpgradeState.uploadStatus == 0x02) {
            bytes = prepareTimedPacket(0x04, 0x01, 0x75, 0x00, 0x00, timeout);
        } else {
            bytes = prepareTimedPacket(0x04, 0x01, 0x76, 0x00, 0x00, timeout);
        }

        return execCommandString(bytes, timeout);
    }

    /**
     * 获取设备序列号,此接口同步执行，返回在语句处，不能在主线程中调用
     *
     * @return 返回序列号
     */
    public String getSerialNumber(int timeout) {
        // Blocks the calling thread for up to timeout ms, or indefinitely when timeout is 0 or
        // less; returns null on timeout or write failure.
        return execCommandString(prepareTimedPacket(0x04, 0x01, 0x6D, 0x00, 0x00, timeout), timeout);
    }

    /**
     * @param gain 增益前缀
     *             设置增益
     */
    public int setGain(int gain) {
        // The gain goes out as the single extra-parameter byte, so only its low 8 bits are sent.
        return sendBytes(preparePacket(0x05, 0x02, 0x1A, 0x01, gain));
    }

    /**
     * @param offset 偏移前缀
     *               设置偏移
     */
    public int setOffset(int offset) {
        return sendBytes(preparePacket(0x05, 0x02, 0x3A, 0x01, offset));
    }

    /*设置感兴趣区域*/
    public int setRegion(Rect region) {
        // Each coordinate contributes the first two bytes produced by ByteUtil.intToBytes.
        byte[] left = ByteUtil.intToBytes(region.left);
        byte[] right = ByteUtil.intToBytes(region.right);
        byte[] top = ByteUtil.intToBytes(region.top);
        byte[] bottom = ByteUtil.intToBytes(region.bottom);

        int startRegion = 0x3B;
        if (!timingDisabled)
            startReceive(0x02, startRegion);

        byte[] bs = new byte[16];
        bs[0] = (byte) 0xAA;//帧头 1
        bs[1] = (byte) 12;//帧长度  2
        bs[2] = 0x02;//主码 3
        bs[3] = (byte) startRegion;//子码 4
        bs[4] = 0x01;//属性码 5

        //左
        bs[5] = left[0];//6
        bs[6] = left[1];//7
        //右
        bs[7] = right[0];//8
        bs[8] = right[1];//9

        //上
        bs[9] = top[0];//10
        bs[10] = top[1];//11
        //下
        bs[11] = bottom[0];//12
        bs[12] = bottom[1];//13

        int check = 0;
        // The checksum sums signed bytes 0..12 and keeps the low 8 bits; the % 256 after & 0xFF
        // changes nothing.
        for (int i = 0; i < 13; i++) {
            check += bs[i];
        }

        bs[13] = (byte) ((check & 0xFF) % 256);//校验和 14
        bs[14] = (byte) 0xEB;//帧尾 15
        bs[15] = (byte) 0xAA;//帧尾 16

        return sendBytes(bs);
    }

    /**
     * Builds an 8-byte payload frame: an on/off flag, the delay as two bytes from
     * ByteUtil.shortToBytes, and uaMode. The checksum covers bytes 0..8.
     */
    public int setSwitchParam(boolean open, short delay, byte uaMode) {
        int devMode = 0x08;
        if (!timingDisabled)
            startReceive(0x01, devMode);

        byte[] times = ByteUtil.shortToBytes(delay);
        byte[] bs = new byte[12];
        bs[0] = (byte) 0xAA;//帧头 1
        bs[1] = 0x08;//帧长度  2
        bs[2] = 0x01;//主码 3
        bs[3] = (byte) devMode;//子码 4
        bs[4] = 0x01;//属性码 5

        if (open) {
            bs[5] = 0x01;//6
        } else {
            bs[5] = 0x00;//6
        }

        bs[6] = times[0];//7
        bs[7] = times[1];//8

        bs[8] = uaMode;//9

        int check = 0;
        for (int i = 0; i < 9; i++) {
            check += bs[i];
        }

        bs[9] = (byte) ((check & 0xFF) % 256);//校验和 10
        bs[10] = (byte) 0xEB;//11
        bs[11] = (byte) 0xAA;//12

        return sendBytes(bs);
    }

    public void setTimingDisabled(boolean timingDisabled) {
        // Applies to packets prepared after the call. The long-lived receiver is only created in
        // open, so this setting must come before open for that receiver.
        this.timingDisabled = timingDisabled;
    }

    public void setParamCallBack(ParamCallBack paramCallBack) {
        this.paramCallBack = paramCallBack;
    }

    public void setUpgradeCallBack(UpgradeCallBack callBack) {
        this.upgradeCallBack = callBack;
    }

    /* 加载固件文件*/
    public void startFileLoad(String filePath) {
        // Loading and the size packet run on a background thread. A name starting with SOFT or
        // LOGIC picks the target; any other name loads the image but sends nothing.
        FileLoadThread fileLoadThread = new FileLoadThread();
        fileLoadThread.setFile(new File(filePath));
        fileLoadThread.start();
    }

    /**
     * 设置伪彩类型
     *
     * @param enable true开 false关
     */
    public int setPseudoColorEnabled(boolean enable) {
        if (enable) {
            // Both cases send the same 5-byte frame (main 1, sub 1, attr 1); only the parameter
            // byte, 1 or 0, differs.
            return sendBytes(preparePacket(0x05, 0x01, 0x01, 0x01, 0x01));
        } else {
            return sendBytes(preparePacket(0x05, 0x01, 0x01, 0x01, 0x00));
        }
    }


    private class FileLoadThread extends Thread {
        File file;

        public void setFile(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            super.run();
            loadProgramBuffer(file);
            if (null != programBuffer) {
                // A null checkSum together with a loaded image makes the device's size ack start
                // the data phase.
                checkSum = null;
                if (file.getName().startsWith("SOFT")) {
                    sendFirmwareSize(programBuffer.remaining(), 0);
                } else if (file.getName().startsWith("LOGIC")) {
                    sendFirmwareSize(programBuffer.remaining(), 1);
                }
            }
        }
    }

    private class FirmwareSendThread extends Thread {
        @Override
        public void run() {
            super.run();
            sendFirmwareData();
        }
    }

    /**********************************************************
     *
     *                 State Callbacks
     *
     ***********************************************************/
    public interface ParamCallBack {
        void onWriteComplete(int code);

        void onReceiveData(byte[] data);

        default void onTimeout(int code) {
        }

        default void onActiveTouch() {
        }
    }

    /**********************************************************
     *
     *                Received data thread
     *
     ***********************************************************/
    public class ReceiveThread extends Thread {
        public ByteBuffer buffer;
        UsbRequest request;
        int cmdGetFlag;
        int receivedCount;
        int timeout = 2000;
        long startTime;
        boolean forwardRaw = false;
        int timeoutCode = 0;
        /**
         * Captures the receiver current at construction, before startReceive replaces the field
         * with this one; run joins it so two receivers never read the endpoint at once.
         */
        ReceiveThread previous = receiveThread;

        public ReceiveThread() {
            this.buffer = ByteBuffer.allocate(maxPacketSize);
        }

        public ReceiveThread(boolean forwardRaw) {
            this.buffer = ByteBuffer.allocate(maxPacketSize);
            this.forwardRaw = forwardRaw;
        }


        public synchronized void startTask() {
            startWithTimeout(timeout);
        }

        public synchronized void startWithTimeout(int timeout) {
            // Without a connection or IN endpoint the thread is never started. Joining an
            // unstarted thread returns at once, so a later receiver is not held up.
            if (usbConnection == null || usbConnection.getConnection() == null || inEndpoint == null)
                return;
            startTime = System.currentTimeMillis();
            this.timeout = timeout;
            cmdGetFlag = 1;
            request = new UsbRequest();
            try {
                request.initialize(usbConnection.getConnection(), inEndpoint);
            } catch (NullPointerException e) {
                Log.e(TAG, "Start: " + e);
                return;
            }
            super.start();
            Log.i(TAG, "ReceiveTaskThread.start,usbRequest=" + request + " timeout=" + timeout);
        }

        public void stopTask() {
            // Besides stopping the loop, this finishes the current queued task, so a missing reply
            // does not block LineUpTaskHelp.
            cmdGetFlag = 0;
            if (lineUpHelper != null) {
                if (lineUpHelper.getCurrentTask() != null) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }
            // The request may still be queued here, so it is only dropped; run() closes a request
            // once its reply has been read.
            this.request = null;
        }

        private void releaseRequest() {
            UsbRequest r = request;
            request = null;
            if (r != null) {
                r.cancel();
                r.close();
            }
        }

        public void setTimeoutCode(int timeoutCode) {
            this.timeoutCode = timeoutCode;
        }

        @Override
        public void run() {
            this.setName("ReceiveTaskThread");
            if (previous != null) {
                try {
                    previous.join();
                } catch (InterruptedException e) {
                    Log.e(TAG, "join: " + e);
                }
                previous = null;
                // The clock restarts after the join, so time spent waiting for the previous
                // receiver does not eat into this one's window.
                startTime = System.currentTimeMillis();
            }
            Log.i(TAG, "ReceiveTaskThread.run cmdGetFlag=" + cmdGetFlag);
            if (lineUpHelper != null) {
                // A receiver stopped before it began running still releases the current queued
                // task.
                if (lineUpHelper.getCurrentTask() != null && cmdGetFlag == 0) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }

            while (cmdGetFlag == 1) {
                Log.i(TAG, "ReceiveTaskThread.run consuming=" + (System.currentTimeMillis() - startTime));
                // The loop gives up once 2000 ms have passed since start; the timeout field only
                // bounds each single requestWait call.
                if (System.currentTimeMillis() - startTime > 2000) {
                    stopTask();
                    break;
                }
                if (usbConnection == null || usbConnection.getConnection() == null || request == null || request.getEndpoint() == null) {
                    stopTask();
                    break;
                }

                boolean wasQueue = request.queue(buffer);
                try {
                    Log.i(TAG, "byteBuffer: " + buffer + " wasQueue=" + wasQueue);
                    if (usbConnection == null || usbConnection.getConnection() == null) {
                        continue;
                    }
                    // requestWait returns whichever request completed, or throws TimeoutException
                    // when the limit passes. A different request ends this reader.
                    if (usbConnection.getConnection().requestWait(this.timeout) == request) {
                        byte[] readBuffer = buffer.array();
                        logHex(readBuffer, "ReceiveTaskThread");
                        // A zero first byte is treated as an empty read, and the loop queues
                        // again.
                        if (readBuffer[0] != 0) {
                            receivedCount++;
                            byte[] data = extractFrame(readBuffer);
                            // In raw mode the extracted frame, possibly null, is handed over and
                            // the loop stops; a non-null frame is still dispatched below.
                            if (forwardRaw) {
                                if (paramCallBack != null) {
                                    paramCallBack.onReceiveData(data);
                                }
                                stopTask();
                            }
                            if (data != null) {
                                dispatchCommand(data);
                                // One dispatched frame ends this one-shot reader.
                                cmdGetFlag = 0;
                            }

                        }
                    } else {
                        stopTask();
                        break;
                    }
                } catch (TimeoutException te) {
                    Log.e(TAG, "receive time out: ");
                    if (paramCallBack != null) {
                        // The timeout code comes from setTimeoutCode, the command passed to
                        // startReceiveWithTimeout; 0 otherwise.
                        paramCallBack.onTimeout(timeoutCode);
                    }
                    stopTask();
                } catch (NullPointerException e) {
                    Log.e(TAG, "receive nullpoint " + e);
                    stopTask();
                }
            }
            // The request is cancelled and closed only here, after the loop has stopped waiting on
            // it.
            releaseRequest();
        }
    }

    /**********************************************************
     *
     *                No Timeout Thread
     *
     ***********************************************************/
    public class ReceiveThreadNoTimeout extends Thread {
        public ByteBuffer buffer;
        UsbRequest request;
        int cmdGetFlag;
        int receivedCount;
        boolean forwardRaw = false;

        public ReceiveThreadNoTimeout() {

        }


        public synchronized void startTask() {
            if (usbConnection == null || usbConnection.getConnection() == null || inEndpoint == null)
                return;
            cmdGetFlag = 1;
            request = new UsbRequest();
            try {
                request.initialize(usbConnection.getConnection(), inEndpoint);
            } catch (NullPointerException e) {
                Log.e(TAG, "Start: " + e);
                return;
            }
            super.start();
        }

        public void stopTask() {
            // Unlike ReceiveThread.stopTask, this cancels and closes the request immediately.
            cmdGetFlag = 0;
            if (lineUpHelper != null) {
                if (lineUpHelper.getCurrentTask() != null) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }
            if (request != null) {
                request.cancel();
                request.close();
                request = null;
            }
        }

        @Override
        public void run() {
            this.setName("ReceiveTaskThreadNoTimeout");
            Log.i(TAG, "ReceiveTaskThreadNoTimeout.run cmdGetFlag=" + cmdGetFlag);
            if (lineUpHelper != null) {
                if (lineUpHelper.getCurrentTask() != null && cmdGetFlag == 0) {
                    lineUpHelper.finishTask(lineUpHelper.getCurrentTask());
                }
            }

            while (cmdGetFlag == 1) {
                if (usbConnection == null || usbConnection.getConnection() == null || request == null || request.getEndpoint() == null) {
                    stopTask();
                    break;
                }
                // A fresh buffer is queued only when the previous one was consumed. After a
                // TimeoutException the buffer stays set, so the same queued transfer is waited on
                // again without queuing twice.
                if (buffer == null) {
                    buffer = ByteBuffer.allocate(maxPacketSize);
                    try {
                        request.queue(buffer);
                    } catch (IllegalStateException e2) {
                        Log.e(TAG, "run: "+e2.toString() );
                    }
                }

                    try {
                        if (usbConnection != null && usbConnection.getConnection() != null) {
                            // Waits at most 1 s per pass; a timeout is ignored and the loop keeps
                            // listening.
                            if (usbConnection.getConnection().requestWait(1000) == request) {
                                byte[] readBuffer = buffer.array();
                                logHex(readBuffer, "ReceiveTaskThread");
                                if (readBuffer[0] != 0) {
                                    receivedCount++;
                                    if (isActiveTouchFrame(readBuffer)) {
                                        ParamCallBack callBack = paramCallBack;
                                        if (callBack != null) {
                                            callBack.onActiveTouch();
                                        }
                                    } else {
                                        byte[] data = extractFrame(readBuffer);
                                        if (forwardRaw && paramCallBack != null) {
                                            paramCallBack.onReceiveData(data);
                                        }
                                        if (data != null) {
                                            dispatchCommand(data);
                                        }
                                    }
                                }
                            }
                        // Dropping the buffer after any completed wait makes the next pass queue a
                        // new transfer.
                        buffer.clear();
                        buffer = null;
                        }
                    } catch (NullPointerException e) {
                        Log.e(TAG, "receive nullpoint " + e);
                        stopTask();
                    } catch (TimeoutException e2) {
                        //do not handle
                    }
                }

        }
    }

    /*********************************************************************
     *
     *               USB interface implementation
     *
     **********************************************************************/

    public void open(final UsbDevice device, USBMonitor.UsbControlBlock controlBlock) {
        usbConnection = controlBlock;

        // Picks an interface with exactly two endpoints; if several match, the last one wins.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getEndpointCount() == 2) {
                this.usbInterface = device.getInterface(i);
                this.interfaceFound = true;
            }
        }

        if (interfaceFound) {
            // Found the data interface, now look for Bulk endpoints
            for (int a = 0; a < this.usbInterface.getEndpointCount(); a++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(a);
                // Only bulk endpoints are taken, one per direction.
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if ((endpoint.getDirection() == UsbConstants.USB_DIR_IN)) {
                        this.inEndpoint = endpoint;
                    } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                        this.outEndpoint = endpoint;
                    }
                }
            }

            if (inEndpoint != null) {
                maxPacketSize = inEndpoint.getMaxPacketSize();
                // The long-lived receiver starts only when timingDisabled was set before this
                // call.
                if (timingDisabled) {
                    noTimeoutReceiveThread = new ReceiveThreadNoTimeout();
                    noTimeoutReceiveThread.startTask();
                }
            }
        }
        // Registered even when no suitable interface was found; sends then fail because the
        // endpoints stay null.
        registerLineUpListener();
    }

    //USB数据写出////////////////////////////////////////////////////////////////////////////////////////////////
    public int sendBytes(byte[] data) {
        // Returns 0 when every byte was written, -1 on a short or failed transfer, and -2 with no
        // connection.
        return sendBytesWithTimeout(data, 200);
    }

    public int sendBytesWithTimeout(byte[] data, int timeout) {
        if (usbConnection != null && usbConnection.getConnection() != null) {
            logHex(data, "bulktransfer,out");
            int res = usbConnection.getConnection().bulkTransfer(outEndpoint, data, data.length, timeout);
            return (res == data.length) ? 0 : -1;
        } else {
            return -2;
        }
    }


    public byte[] preparePacket(int totalByteNum, int mainCode, int subCode, int attributeCode, int extraParam) {
        // The receiver starts before the packet is built, so it is already waiting when the caller
        // writes. Callers must send the returned packet, or the receiver simply times out.
        if (!timingDisabled)
            startReceive(mainCode, subCode);
        return buildCommand(totalByteNum, mainCode, subCode, attributeCode, extraParam);
    }

    public byte[] prepareTimedPacket(int totalByteNum, int mainCode, int subCode, int attributeCode, int extraParam, int timeout) {
        if (!timingDisabled)
            startReceiveWithTimeout(mainCode, subCode, timeout);
        return buildCommand(totalByteNum, mainCode, subCode, attributeCode, extraParam);
    }

    public void logHex(byte[] data, String flag) {
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // Writes each byte as two lower-case hex digits followed by a comma, e.g. "aa,04,".
            sBuilder.append(String.format("%02x,", (short) (data[i] & 0xff)));
        }
        Log.i(flag, "printByteHex: " + sBuilder);
    }

    public void loadProgramBuffer(File file) {
        try {
            // A missing or empty file leaves programBuffer as it was; any exception sets it to
            // null.
            if (file.exists() && file.length() > 0) {
                FileInputStream fis = new FileInputStream(file);
                BufferedInputStream bis = new BufferedInputStream(fis);
                // The capacity comes from available(), and the image is read with a single read
                // call into the backing array.
                programBuffer = ByteBuffer.allocate(bis.available());
                if (programBuffer.hasArray()) {
                    bis.read(programBuffer.array());
                    bis.close();
                    programBuffer.position(0);
                    // After position(0), remaining equals the capacity, so the limit spans the
                    // whole buffer.
                    programBuffer.limit(programBuffer.remaining());
                } else {
                    bis.close();
                    programBuffer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            programBuffer = null;
        }
    }

    public int applyDeviceMode() {
        // uploadTotal 0 and 2 select their own mode commands; any other value sends the frame with
        // main 0, sub 0x16.
        switch (com.obrotro.ircmd.UpgradeState.uploadTotal) {
            case 0:
                return sendBytes(preparePacket(0x05, 0x01, 0x11, 2, 0x01));
            case 2:
                return sendBytes(preparePacket(0x05, 0x01, 0x02, 0x02, 0x01));
            default:
                return sendBytes(preparePacket(0x05, 0x00, 0x16, 0x01, 0x00));
        }
    }
}

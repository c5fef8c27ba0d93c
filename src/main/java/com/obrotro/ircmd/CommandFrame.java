/*
 * Holds one command frame: a protocol version that defaults to "1", a command name, and a payload
 * that can only be read through its getter.
 */
package com.obrotro.ircmd;

/**
 * 命令数据帧
 */
public class CommandFrame {
    public String protocolVersion = "1";
    public String command;
    private byte[] payload;

    public CommandFrame() {
    }


    public byte[] getPayload() {
        return payload;
    }


}

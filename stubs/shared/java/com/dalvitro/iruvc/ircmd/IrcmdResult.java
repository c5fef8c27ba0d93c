/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): the command libraries' result
 * codes. IRCMD treats every code below IRCMD_SUCCESS as a failure.
 */
package com.dalvitro.iruvc.ircmd;

public enum IrcmdResult {
    IRCMD_SUCCESS(0), IRCMD_ERROR_PARAM(-1), IRCMD_UNSUPPORTED_CMD(-2);

    private final int value;

    IrcmdResult(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

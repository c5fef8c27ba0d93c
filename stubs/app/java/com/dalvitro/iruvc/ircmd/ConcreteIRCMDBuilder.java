/*
 * Stand-in for the vendor IR SDK (its libraries can't be had): builds an IRCMD through its
 * package-private setters, which must run before build, where onCreate checks them. It lives with
 * the main program because it names the in-tree IRCMD.
 */
package com.dalvitro.iruvc.ircmd;

public class ConcreteIRCMDBuilder {

    private final IRCMD ircmd = new IRCMD();

    public IRCMD build() {
        ircmd.onCreate();
        return ircmd;
    }

    public ConcreteIRCMDBuilder setIrcmdType(IRCMDType ircmdType) {
        ircmd.setIrcmdType(ircmdType);
        return this;
    }

    public ConcreteIRCMDBuilder setIdCamera(long idCamera) {
        ircmd.setId_camera(idCamera);
        return this;
    }
}

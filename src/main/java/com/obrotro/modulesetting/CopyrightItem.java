package com.obrotro.modulesetting;

public class CopyrightItem {
    String name;
    String license;
    String detail;

    public CopyrightItem(String name, String license, String detail) {
        this.name = name;
        this.license = license;
        this.detail = detail;
    }

}

/*
 * Common status envelope for responses. ApiErrorObserver compares Code against
 * ResultCodes.CODE_SUCCESS and shows Translate or Detail depending on the device language.
 */
package com.obrotro.modulenetwork.Beans;

public class BaseData {

    /**
     * Code
     */
    private int Code;

    /**
     * Detail
     */
    private String Detail;

    /**
     * Message
     */
    private String Message;

    /**
     * Translate
     */
    private String Translate;

    /**
     * Returns 0 when the code was never set.
     */
    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        this.Detail = detail;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getTranslate() {
        return Translate;
    }

    public void setTranslate(String translate) {
        this.Translate = translate;
    }



}

/*
 * Status envelope with a Data payload of Percent and Status. It is not a BaseData subtype but
 * declares Code, Detail, Message and Translate itself, so code that casts results to BaseData
 * cannot take it.
 */
package com.obrotro.modulenetwork.Beans;

public class UpgradeStatus {

    private int Code;
    private Data Data;
    private String Detail;

    /**
     * Message
     */
    private String Message;

    /**
     * Translate
     */
    private String Translate;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        this.Code = code;
    }

    public Data getData() {
        return Data;
    }

    public void setData(Data data) {
        this.Data = data;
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

    /**
     * Non-static inner class, so each instance belongs to an enclosing UpgradeStatus; both fields
     * stay 0 until set.
     */
    public  class Data {

        private int Percent;
        private int Status;

        public int getPercent() {
            return Percent;
        }

        public void setPercent(int percent) {
            this.Percent = percent;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            this.Status = status;
        }
    }


}

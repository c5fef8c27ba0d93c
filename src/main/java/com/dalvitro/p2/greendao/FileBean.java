package com.dalvitro.p2.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One saved picture: its file, when and with which camera and corrections it was taken, and the
 * raw frames it was made from. The columns are those the program reads and writes.
 */
@Entity
public class FileBean {

    @Id(autoincrement = true)
    private Long id;
    private String fileName;
    private String filePath;
    private String fileTime;
    private String fileAuthor;
    private String fileDeviceModel;
    private String fileEmissivity;
    private String fileFactory;
    private String filePseudoColor;
    private String fileTemperature;
    private String memo;
    private byte[] data;
    private byte[] originImage;
    private byte[] srcOriginImage;
    private byte[] bytesByBitmap;
    private float lowTemperature;
    private float highTemperature;
    private String rectJson;
    private String lineJson;
    private String pointJson;
    private String initialData;

    @Generated
    public FileBean(Long id, String fileName, String filePath, String fileTime, String fileAuthor, String fileDeviceModel, String fileEmissivity, String fileFactory, String filePseudoColor, String fileTemperature, String memo, byte[] data, byte[] originImage, byte[] srcOriginImage, byte[] bytesByBitmap, float lowTemperature, float highTemperature, String rectJson, String lineJson, String pointJson, String initialData) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileTime = fileTime;
        this.fileAuthor = fileAuthor;
        this.fileDeviceModel = fileDeviceModel;
        this.fileEmissivity = fileEmissivity;
        this.fileFactory = fileFactory;
        this.filePseudoColor = filePseudoColor;
        this.fileTemperature = fileTemperature;
        this.memo = memo;
        this.data = data;
        this.originImage = originImage;
        this.srcOriginImage = srcOriginImage;
        this.bytesByBitmap = bytesByBitmap;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.rectJson = rectJson;
        this.lineJson = lineJson;
        this.pointJson = pointJson;
        this.initialData = initialData;
    }

    @Generated
    public FileBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileTime() {
        return this.fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileAuthor() {
        return this.fileAuthor;
    }

    public void setFileAuthor(String fileAuthor) {
        this.fileAuthor = fileAuthor;
    }

    public String getFileDeviceModel() {
        return this.fileDeviceModel;
    }

    public void setFileDeviceModel(String fileDeviceModel) {
        this.fileDeviceModel = fileDeviceModel;
    }

    public String getFileEmissivity() {
        return this.fileEmissivity;
    }

    public void setFileEmissivity(String fileEmissivity) {
        this.fileEmissivity = fileEmissivity;
    }

    public String getFileFactory() {
        return this.fileFactory;
    }

    public void setFileFactory(String fileFactory) {
        this.fileFactory = fileFactory;
    }

    public String getFilePseudoColor() {
        return this.filePseudoColor;
    }

    public void setFilePseudoColor(String filePseudoColor) {
        this.filePseudoColor = filePseudoColor;
    }

    public String getFileTemperature() {
        return this.fileTemperature;
    }

    public void setFileTemperature(String fileTemperature) {
        this.fileTemperature = fileTemperature;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getOriginImage() {
        return this.originImage;
    }

    public void setOriginImage(byte[] originImage) {
        this.originImage = originImage;
    }

    public byte[] getSrcOriginImage() {
        return this.srcOriginImage;
    }

    public void setSrcOriginImage(byte[] srcOriginImage) {
        this.srcOriginImage = srcOriginImage;
    }

    public byte[] getBytesByBitmap() {
        return this.bytesByBitmap;
    }

    public void setBytesByBitmap(byte[] bytesByBitmap) {
        this.bytesByBitmap = bytesByBitmap;
    }

    public float getLowTemperature() {
        return this.lowTemperature;
    }

    public void setLowTemperature(float lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public float getHighTemperature() {
        return this.highTemperature;
    }

    public void setHighTemperature(float highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getRectJson() {
        return this.rectJson;
    }

    public void setRectJson(String rectJson) {
        this.rectJson = rectJson;
    }

    public String getLineJson() {
        return this.lineJson;
    }

    public void setLineJson(String lineJson) {
        this.lineJson = lineJson;
    }

    public String getPointJson() {
        return this.pointJson;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public String getInitialData() {
        return this.initialData;
    }

    public void setInitialData(String initialData) {
        this.initialData = initialData;
    }
}

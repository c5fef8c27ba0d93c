/*
 * Holds the update information that checkUpdate parses with fastjson from the data object of the
 * server reply, filling the private fields through the setters. Besides plain getters and setters,
 * it picks a localized change description from its list of ContentList entries. It also gives a
 * readable form of all its fields for logging.
 */
package com.obrotro.moduleupgrade.beans;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

public class UpgradeBeans implements Serializable {
    /**
     * An instance field rather than a static one, so it is part of each object's serialized state.
     */
    String TAG = "UpgradeBeans";
    private String fileName;
    private String latestVersion;
    /**
     * Raw size number that showUpdateDialog converts with FileUtil.convertSize before display.
     */
    private int fileSize;
    /**
     * Download URL handed to DownloadManager by startUpdate and by the dialog's update action.
     */
    private String filePath;
    private int forceUpdate;
    private String productNumber;
    private String productId;
    private String updateContent;
    private String md5;
    /**
     * Per-language update texts; when null, checkUpdate keeps updateContent as sent.
     */
    private ArrayList<ContentList> list;
    private String appMarketLink;               //应用市场升级地址
    private int renewable;
    /**
     * The no-argument constructor lets fastjson create the object before calling the setters.
     */
    public UpgradeBeans() {

    }

    public String getAppMarketLink() {
        return appMarketLink;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public ArrayList<ContentList> getList() {
        return list;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Returns the text of the first entry whose languageKey equals the given key, e.g. "en", or
     * null if none matches; a null list throws, so checkUpdate checks getList first.
     */
    public String getMutilLanguageContent(String languageKey) {

        for (ContentList content : list) {
            if(languageKey.equals(content.languageKey)){
                Log.i(TAG, "getMutilLanguageContent: "+content.languageKey);
                return content.multiLanguageupdateContent;
            }
        }
        return null;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public int getRenewable() {
        return renewable;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setAppMarketLink(String appMarketLink) {
        this.appMarketLink = appMarketLink;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setList(ArrayList<ContentList> list) {
        this.list = list;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setRenewable(int renewable) {
        this.renewable = renewable;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    /**
     * Used by checkUpdate's log line after the content and version have been normalized.
     */
    @Override
    public String toString() {
        return "UpgradeBeans{" +
                "fileName='" + fileName + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", fileSize=" + fileSize +
                ", filePath='" + filePath + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", productNumber='" + productNumber + '\'' +
                ", productId='" + productId + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", md5='" + md5 + '\'' +
                ", list=" + list +
                ", appMarketLink='" + appMarketLink + '\'' +
                ", renewable=" + renewable +
                '}';
    }


}

/*
 * Holds four file fields with getters and setters. Because it implements Serializable and every
 * field is an int or a String, a whole instance can be written and read back with standard Java
 * object serialization.
 */
package com.taldevik.bean;

import java.io.Serializable;

/**
 * 功能:好友文件
 */

public class FriendFileBean implements Serializable {

    private int fcId;
    private int fileId;
    private String filePic;
    private int fileType;

    public int getFcId() {
        return fcId;
    }

    public void setFcId(int fcId) {
        this.fcId = fcId;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFilePic() {
        return filePic;
    }

    public void setFilePic(String filePic) {
        this.filePic = filePic;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}

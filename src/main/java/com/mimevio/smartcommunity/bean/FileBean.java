package com.mimevio.smartcommunity.bean;

/**
 * Reply of an upload: where the file is stored.
 */
public class FileBean {
    private String fileLocation;

    public String getFileLocation() { return fileLocation; }
}

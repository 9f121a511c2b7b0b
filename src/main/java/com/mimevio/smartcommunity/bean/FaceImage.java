package com.mimevio.smartcommunity.bean;

/**
 * Reply of admin/file/uploadPhoto: the photo address, besides the file location of FileBean.
 */
public class FaceImage extends FileBean {
    private String photo;

    public String getPhoto() { return photo; }
}

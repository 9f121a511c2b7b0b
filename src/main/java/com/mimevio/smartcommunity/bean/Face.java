package com.mimevio.smartcommunity.bean;

/**
 * A face photo. creator is an int because it is compared with == to the user id; checkStatus
 * indexes Constans.FACE_STATUS.
 */
public class Face {
    private Integer id;
    private int creator;
    private String name;
    private String createDate;
    private String creatorName;
    private String checkStatus;
    private String photo;

    public Integer getId() { return id; }
    public int getCreator() { return creator; }
    public String getName() { return name; }
    public String getCreateDate() { return createDate; }
    public String getCreatorName() { return creatorName; }
    public String getCheckStatus() { return checkStatus; }
    public String getPhoto() { return photo; }
}

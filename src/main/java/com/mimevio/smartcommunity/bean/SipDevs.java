package com.mimevio.smartcommunity.bean;

/**
 * A SIP device of the community: devType 1 or 2 door station, 3 property office, 4 lobby.
 * roomNo reads like "A-101".
 */
public class SipDevs {
    private int devType;
    private String sipName;
    private String devId;
    private String roomNo;

    public int getDevType() { return devType; }
    public String getSipName() { return sipName; }
    public String getDevId() { return devId; }
    public String getRoomNo() { return roomNo; }
}

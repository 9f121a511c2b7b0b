package com.mimevio.smartcommunity.bean;

/**
 * A house of the user. hireFlag is "0" when rented and "1" when not; roleValue is the user's role
 * there ("1" owner, "2" family, "3" tenant). defaultCallUser and householdCount may be null.
 */
public class House {
    private String houseId;
    private String projectId;
    private String buildingId;
    private String hireFlag;
    private String roleValue;
    private String visitorPosition;
    private String fullName;
    private String defaultCallUser;
    private Integer householdCount;

    public String getHouseId() { return houseId; }
    public String getProjectId() { return projectId; }
    public String getBuildingId() { return buildingId; }
    public String getHireFlag() { return hireFlag; }
    public String getRoleValue() { return roleValue; }
    public String getVisitorPosition() { return visitorPosition; }
    public String getFullName() { return fullName; }
    public String getDefaultCallUser() { return defaultCallUser; }
    public Integer getHouseholdCount() { return householdCount; }
}

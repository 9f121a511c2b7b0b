/*
 * Setter-only request body serialised for the request: the visit is tied to a project, building,
 * house and household, then described by visitor, reason, count, time, plate and status.
 */
package com.mimevio.smartcommunity.mvp.visitor;

/**
 * Request body for VisitorPresenter.appAddAccessVisitor. sex is "1" man / "0" woman,
 * visitReason "1".."6", visitorCount "0" one, "1" two, "2" more, visitTime
 * "yyyy-MM-dd 00:00:00".
 */
public class VisitorBody {

    private String houseId;
    private String buildingId;
    private String projectId;
    private String visitorPosition;
    private String householdId;
    /**
     * An Integer rather than an int, so an unset user id stays null instead of 0.
     */
    private Integer userId;
    private String name;
    private String sex;
    private String visitReason;
    /**
     * visitorCount "1" means two visitors, not one; the value is a code.
     */
    private String visitorCount;
    private String visitTime;
    /**
     * plateNumber and status have no fixed values shown here; any field never set stays null.
     */
    private String plateNumber;
    private String status;

    public void setHouseId(String houseId) { this.houseId = houseId; }
    public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
    public void setProjectId(String projectId) { this.projectId = projectId; }
    public void setVisitorPosition(String visitorPosition) { this.visitorPosition = visitorPosition; }
    public void setHouseholdId(String householdId) { this.householdId = householdId; }
    public void setUserId(Integer userId) { this.userId = userId; }
    public void setName(String name) { this.name = name; }
    public void setSex(String sex) { this.sex = sex; }
    public void setVisitReason(String visitReason) { this.visitReason = visitReason; }
    public void setVisitorCount(String visitorCount) { this.visitorCount = visitorCount; }
    public void setVisitTime(String visitTime) { this.visitTime = visitTime; }
    public void setPlateNumber(String plateNumber) { this.plateNumber = plateNumber; }
    public void setStatus(String status) { this.status = status; }
}

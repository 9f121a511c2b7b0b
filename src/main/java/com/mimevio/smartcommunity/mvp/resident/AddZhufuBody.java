package com.mimevio.smartcommunity.mvp.resident;

/**
 * Request body for FamilyPresenter.appAddHousehold: the new member (sex "1" man, "0" woman) and
 * the house it joins.
 */
public class AddZhufuBody {

    private String fullName;
    private String sex;
    private String tel;
    private Hhr hhr;

    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setSex(String sex) { this.sex = sex; }
    public void setTel(String tel) { this.tel = tel; }
    public void setHhr(Hhr hhr) { this.hhr = hhr; }

    /**
     * The house link; householdType is "2" for family and "3" for tenant.
     */
    public static class Hhr {
        private String householdType;
        private String projectId;
        private String buildingId;
        private String houseId;

        public void setHouseholdType(String householdType) { this.householdType = householdType; }
        public void setProjectId(String projectId) { this.projectId = projectId; }
        public void setBuildingId(String buildingId) { this.buildingId = buildingId; }
        public void setHouseId(String houseId) { this.houseId = houseId; }
    }
}

/*
 * Holds the four values that FamilyPresenter.updateMainCalling sends as its request body. The
 * fields are set once in the constructor and have no accessors.
 */
package com.mimevio.smartcommunity.mvp.resident;

public class UpdateZhufuBody {

    private Integer userId;
    private String houseId;
    private String householdId;
    private String hireFlag;

    public UpdateZhufuBody(Integer userId, String houseId, String householdId, String hireFlag) {
        this.userId = userId;
        this.houseId = houseId;
        this.householdId = householdId;
        this.hireFlag = hireFlag;
    }
}

/*
 * Plain holder for unread-message counts: a total plus three separate counts. Each is a nullable
 * Integer with a getter and setter that do no checks.
 */
package com.mimevio.smartcommunity.bean;

public class UnReadMessage
{
    /**
     * Nothing here ties total to the other three counts; any sum is left to whoever sets them.
     */
    private Integer total;
    private Integer personCount;
    private Integer realCount;
    private Integer communityCount;

    public Integer getTotal()
    {
        return total;
    }

    public void setTotal(Integer total)
    {
        this.total = total;
    }

    public Integer getPersonCount()
    {
        return personCount;
    }

    public void setPersonCount(Integer personCount)
    {
        this.personCount = personCount;
    }

    public Integer getRealCount()
    {
        return realCount;
    }

    public void setRealCount(Integer realCount)
    {
        this.realCount = realCount;
    }

    public Integer getCommunityCount()
    {
        return communityCount;
    }

    public void setCommunityCount(Integer communityCount)
    {
        this.communityCount = communityCount;
    }
}

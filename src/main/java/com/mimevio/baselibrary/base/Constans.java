package com.mimevio.baselibrary.base;

/**
 * Labels the adapters look up by the server's codes.
 */
public class Constans {
    /**
     * Indexed by roleValue itself: 1 业主, 2 亲属, 3 租户, 4 住客; 0 is a plain resident.
     */
    public static String[] ROLE = {"住户", "业主", "亲属", "租户", "住客"};

    /**
     * Indexed by Face.checkStatus, coloured by FaceAdapter: "1" blue (pending), "2" green
     * (passed), other red (failed).
     */
    public static String[] FACE_STATUS = {"审核失败", "待审核", "审核通过"};

    /**
     * Indexed by Message notifyType, as MessageFragment's tabs: 1 社区动态, 2 物业公告, 3 个人信息.
     */
    public static String[] NEWS_TYPE = {"", "社区动态", "物业公告", "个人信息"};
}

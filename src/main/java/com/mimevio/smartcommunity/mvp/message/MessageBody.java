/*
 * Request body pairing a user id with a notification type for message requests.
 */
package com.mimevio.smartcommunity.mvp.message;

public class MessageBody {
    private Integer userId;
    /**
     * 通知类型
     */
    private String notifyType;

    public MessageBody(Integer userId, String notifyType) {
        this.userId = userId;
        this.notifyType = notifyType;
    }
}

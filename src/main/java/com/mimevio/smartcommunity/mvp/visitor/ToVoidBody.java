/*
 * Request body of an id and a status that VisitorPresenter sends to change the status of a visitor
 * record.
 */
package com.mimevio.smartcommunity.mvp.visitor;

public class ToVoidBody {

    /**
     * id : 1
     * status : 4
     */

    private String id;
    private String status;

    public ToVoidBody(String id, String status) {
        this.id = id;
        this.status = status;
    }
}

/*
 * Request body that FacePresenter.addFace sends; the constructor sets all three fields, and
 * nothing here reads or changes them.
 */
package com.mimevio.smartcommunity.mvp.face;

public class addFaceResBody
{
    public addFaceResBody(Integer userId, String photo, String name)
    {
        this.userId = userId;
        this.photo = photo;
        this.name = name;
    }

    private Integer userId;
    private String photo;
    private String name;
}

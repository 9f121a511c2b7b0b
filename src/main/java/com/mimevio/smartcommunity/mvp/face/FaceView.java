/*
 * Callbacks for FacePresenter; requestFail serves all three requests, and deleteSuccess returns
 * the position passed to deleteface.
 */
package com.mimevio.smartcommunity.mvp.face;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.Face;

import java.util.List;

public interface FaceView extends IView {
    void requestSuccess(String data);

    void getFaceListSuccess(List<Face> data);

    void requestFail(String message);

    void deleteSuccess(String data, Integer position);
}

package com.mimevio.smartcommunity.mvp.file;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.sunO2.mvpbasemodule.mvp.viewStatus.IViewStatusTip;
import com.mimevio.smartcommunity.bean.FaceImage;

/**
 * Callbacks from FilePresenter. upLoadSuccess is only called after upLoadFaceImage and carries the
 * server's FaceImage.
 */
public interface FileView extends IView, IViewStatusTip {
    void upLoadSuccess(FaceImage data);

    void upLoadFail(String message);
}

package com.mimevio.smartcommunity.mvp.file;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.sunO2.mvpbasemodule.mvp.viewStatus.IViewStatusTip;
import com.mimevio.smartcommunity.bean.FaceImage;

import java.util.List;

/**
 * Callbacks from FilePresenter. upLoadSuccess(FaceImage) is only called after upLoadFaceImage and
 * carries the server's FaceImage.
 */
public interface FileView extends IView, IViewStatusTip {
    void upLoadSuccess(FaceImage data);

    /**
     * After upLoadFile or upLoadFiles, once every image is stored: the stored locations and the
     * uploaded local paths, in the order the replies came. A view that uploads so overrides it.
     */
    default void upLoadSuccess(List<String> fileLocations, List<String> paths) {
        dismissLoging();
    }

    void upLoadFail(String message);
}

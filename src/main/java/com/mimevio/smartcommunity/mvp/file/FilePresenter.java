/*
 * Uploads images to the file endpoint and reports the results to a FileView. upLoadFile and
 * upLoadFiles hand work to a shared thread pool. There a CompressImage task compresses the images
 * with Luban, then calls upLoadImage, which posts one multipart request per file and reports a
 * single outcome. upLoadFaceImage skips compression and the pool. Unlike the other presenters,
 * none of these requests carries a bearer key.
 */
package com.mimevio.smartcommunity.mvp.file;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.HttpController;
import com.sunO2.httpmodule.HttpException;
import com.sunO2.httpmodule.HttpResponseBodyCall;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.httpmodule.base.ResponseData;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.FileApi;
import com.mimevio.smartcommunity.bean.FaceImage;
import com.mimevio.smartcommunity.bean.FileBean;
import com.mimevio.smartcommunity.utils.ThreadPoolUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class FilePresenter extends BasePresenter<FileView> {
    private FileApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(FileApi.class);

    public FilePresenter(FileView view) {
        super(view);
    }

    /**
     * Returns at once; the result arrives later through FileView.
     */
    public void upLoadFiles(List<String> path) {
        poolUtils.execute(new CompressImage(path));
    }

    public void upLoadFile(File file) {
        poolUtils.execute(new CompressImage(file.getAbsolutePath()));
    }

    /**
     * Sends the file uncompressed and without the pool; photoType travels as a second form field
     * next to the file.
     */
    public void upLoadFaceImage(File file, String photoType) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        String fileName = file.getName();
        String absolutePath = file.getAbsolutePath();
        // The content type is "image/" plus the text after the last dot. For example, "a.jpg"
        // gives image/jpg. A name with no dot, such as "photo", gives image/photo, because
        // lastIndexOf returns -1 and substring(0) keeps the whole name.
        builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file))
                .addFormDataPart("photoType", photoType);
        MultipartBody multipartBody = builder.build();

        HttpController.getInstance().getService()
                .setRequsetApi(api.upLoadFile(multipartBody))
                .call(new HttpResponseBodyCall<ResponseData<FaceImage>>() {
                    @Override
                    public void onSuccessBody(ResponseData<FaceImage> stringResponseData) {
                        getView().upLoadSuccess(stringResponseData.getData());
                    }

                    @Override
                    public void onFailed(HttpException httpException) {
                        getView().upLoadFail(httpException.getMessage());
                    }
                });
    }

    public void upLoadImage(List<File> path) {
        // Null arrives when compression failed, so dismissLoging is called and a toast is shown
        // instead of any upload callback.
        if(path == null) {
            getView().dismissLoging();
            ToastUtils.showShort("文件不存在或已被删除");
            return;
        }
        List<String> keys = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // Replies counted on the main thread: the last one to arrive reports the outcome.
        int[] replies = {0};
        for (int i = 0; i < path.size(); i++) {
            File file = path.get(i);
            // Stops at the first missing file, closing the loading view and showing a toast
            // without calling upLoadFail.
            if (!file.exists()){
                getView().dismissLoging();
                ToastUtils.showShort("文件不存在或已被删除");
                return;
            }
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            String fileName = file.getName();
            String absolutePath = file.getAbsolutePath();
            builder.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file));
            MultipartBody multipartBody = builder.build();
            HttpController.getInstance().getService()
                    .setRequsetApi(api.upLoadFile(multipartBody))
                    .call(new HttpResponseBodyCall<ResponseData<FileBean>>() {
                        @Override
                        public void onSuccessBody(ResponseData<FileBean> stringResponseData) {
                            // Example with three files. If all three replies carry data, the third
                            // brings keys to 3 and upLoadSuccess fires. If one reply has null data
                            // and arrives last, its own message goes to upLoadFail. If that reply
                            // arrives earlier, the last success finds 2 keys against 3 files with
                            // replies at 3 and reports the fixed failure text.
                            replies[0]++;
                            if (stringResponseData.getData() != null) {
                                keys.add(stringResponseData.getData().getFileLocation());
                                paths.add(absolutePath);
                                if (keys.size() != path.size()) {
                                    if (replies[0] == path.size()) {
                                        getView().upLoadFail("图片上传失败");
                                    }
                                } else {
                                    getView().upLoadSuccess(keys, paths);
                                }
                            } else {
                                if (replies[0] == path.size()) {
                                    getView().upLoadFail(stringResponseData.getMessage());
                                }
                            }

                        }

                        @Override
                        public void onFailed(HttpException httpException) {
                            // A transport failure counts as a reply too. Its message reaches
                            // upLoadFail only if it is the last reply; otherwise a later reply
                            // decides the outcome.
                            if(++replies[0] == path.size()) {
                                getView().upLoadFail(httpException.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Compresses one image synchronously with Luban's get(). On IOException it prints the stack
     * trace and returns null, which upLoadImage treats as a missing file.
     */
    private List<File> compressImageFile(String path) {
        List<File> files = null;
        try {
            files = Luban.with(Utils.getApp())
                    .load(path)//传人要压缩的图片
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }
    /**
     * List form of the above; a NullPointerException during compression also yields null.
     */
    private List<File> compressImageFile(List<String> path) {
        List<File> files = null;
        try {
            files = Luban.with(Utils.getApp())
                    .load(path)//传人要压缩的图片列表
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
           return null;
        }
        return files;
    }
    /**
     * Work item for the pool. isArray, set by whichever constructor was used, picks the
     * single-path or list overload, and the resulting files, possibly null, go straight to
     * upLoadImage on the pool thread.
     */
    class CompressImage implements Runnable {


        public CompressImage(List<String> path) {
            this.list = path;
            isArray = true;
        }

        public CompressImage(String path) {
            this.file = path;
            isArray = false;
        }

        private String file;
        private List<String> list;
        private int type;
        private boolean isArray;

        private List<File> files;

        @Override
        public void run() {
            if (isArray) {
                files = compressImageFile(list);

            } else {
                files = compressImageFile(file);
            }
            upLoadImage(files);
        }
    }

    /**
     * Static, so one pool is shared by every FilePresenter instance.
     */
    private static final ThreadPoolUtils poolUtils = new ThreadPoolUtils(2, 5);
}

/*
 * Drives the recognition page. Herb photos from the camera or the album, and prescription photos
 * from the camera, are uploaded through FindPageModel, and the page reacts to the LiveData
 * results. For a herb photo, uploadPic leads to a PicBean URL; that URL is sent to
 * getPicToTextBean, and the returned text opens the universal result page. For a prescription
 * photo, uploadPicYC leads to a string on getYcErrString that is parsed into ResExtBean items for
 * the identify page. returnIdentify opens the identify page and prepends a RecordBean to the
 * "IDENTIFY_RECORD" history in MMKV. onResume refreshes the new-answer badge through
 * questionIsAnswer.
 */
package com.jalvivan.module_home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jalvivan.libbasecoreui.baseswitch.PublicFunction;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.libbasecoreui.utils.PermissionUtil;
import com.jalvivan.libbasecoreui.utils.QuickClickUtils;
import com.jalvivan.libbasecoreui.utils.RePortUtils;
import com.jalvivan.module_home.R;
import com.jalvivan.module_home.activity.ProblemActivity;
import com.jalvivan.module_home.databinding.FragmentFindPageBinding;
import com.jalvivan.module_home.model.FindPageModel;
import com.jalvivan.module_home.util.GlideEngine;
import com.jalvivan.module_home.util.YcListBeanUtils;
import com.jalvivan.module_home.view.FindPageView;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tank.libcore.mvvm.factory.CreateViewModel;
import com.tank.libcore.mvvm.view.BaseMVVMFragment;
import com.tank.libdatarepository.bean.PicBean;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.ProblemSubBean;
import com.tank.libdatarepository.bean.RecordBean;
import com.tank.libdatarepository.bean.ResExtBean;
import com.wld.mycamerax.util.CameraParam;
import com.wld.mycamerax.util.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreateViewModel(FindPageModel.class)
public class FindPageFragment extends BaseMVVMFragment<FindPageModel, FragmentFindPageBinding> implements FindPageView {

    // Camera request codes: herb photo recognition and prescription photo recognition
    private static final int REQUEST_CODE_CAMER = 4376;
    /**
     * Both codes are matched in onActivityResult to decide which upload method receives the
     * captured file.
     */
    private static final int REQUEST_CODE_CAMER_YC = 4374;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_page;
    }

    @Override
    public void initView() {
        // Gives the layout a reference to this fragment, so its click bindings can call the public
        // handlers below.
        mBinding.setView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page-view event each time the fragment resumes.
        RePortUtils.getInstance().exporitPayFinish("识别页面", "");

        Map<String, Object> param = new HashMap<>();
        // The request wraps an empty "param" map. Sending it on every resume updates the badge
        // whenever the user comes back to this page.
        param.put("param", new HashMap<String, Object>());
        mViewModel.questionIsAnswer(param);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mViewModel.getPicToTextBeanMutableLiveData().observe(this, new Observer<List<PicToTextBean>>() {
            @Override
            public void onChanged(List<PicToTextBean> picToTextBeans) {
                // Joins all recognized text pieces in order, with no separator. An empty result
                // leads to a failure toast instead of navigation.
                StringBuilder stringBuilder = new StringBuilder();
                for (PicToTextBean bean : picToTextBeans) {
                    stringBuilder.append(bean.text);
                }
                if (!StringUtils.isEmpty(stringBuilder.toString())) {
                    ARouter.getInstance()
                            .build("/home/route/UNIVERSAL_FRAGMENT_ACTIVITY")
                            .withString("AROUTER_TYPE", "GET_RESULT_FROM_PIC")
                            .withString("TYPE_CONTENT", stringBuilder.toString())
                            .navigation();
                } else {
                    ToastUtils.showShort("提取图片内容失败,请稍后重试");
                }
            }
        });

        mViewModel.getErrString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isEmpty(s)) {
                    ToastUtils.showShort("提取失败,请稍后重试");
                }
            }
        });

        // The string posted here is parsed into result items. Only a non-empty list triggers
        // navigation, so an unparseable or empty result does nothing.
        mViewModel.getYcErrString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isEmpty(s)) {
                    List<ResExtBean> ycListBeans = YcListBeanUtils.getYcListBean(s);
                    if (!ycListBeans.isEmpty()) {
                        ARouter.getInstance()
                                .build("/home/route/IDENTIFY")
                                .withString("AROUTER_TYPE", GsonUtils.toJson(ycListBeans))
                                .navigation();
                    }
                }
            }
        });

        // The second step of the herb-photo flow: once the upload returns a URL, text extraction
        // is requested for that URL with type 0.
        mViewModel.getPicBeans().observe(this, new Observer<PicBean>() {
            @Override
            public void onChanged(PicBean picBean) {
                if (picBean != null) {
                    if (!StringUtils.isEmpty(picBean.url)) {
                        Map<String, Object> param = new HashMap<>();
                        param.put("type", 0);
                        param.put("imageURL", picBean.url);
                        mViewModel.getPicToTextBean(param);
                    }
                }
            }
        });

        mViewModel.getProblemSubLiveData().observe(this, new Observer<ProblemSubBean>() {
            @Override
            public void onChanged(ProblemSubBean problemSubBean) {
                // isNewAnswer equal to 1 shows the new-message badge; any other value hides it.
                if (problemSubBean.isNewAnswer == 1) {
                    mBinding.tvNewMessage.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvNewMessage.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onRgsb() {
        // The question page opens only if checkLogin returns true.
        if (PublicFunction.checkLogin()) {
            startActivity(new Intent(mActivity, ProblemActivity.class));
        }
    }

    public void onTakePic() {
        // Each entry point passes its own label to canUseApp and stops when it returns false.
        if (!PublicFunction.canUseApp("识别页面_拍照识别")) {
            return;
        }
        PermissionUtil.requestPermissionsByDesc(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    // Photos go into a "zysb" folder under the external cache directory, which is
                    // created on first use.
                    String path = mActivity.getExternalCacheDir().getPath() + "/zysb";
                    File pictureDir = new File(path);
                    if (!pictureDir.exists()) {
                        pictureDir.mkdirs();
                    }
                    // The file name carries a timestamp to the second, so two shots in the same
                    // second get the same path.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    // Sets up a square capture mask placed 200dp from the top, and focus hints
                    // shown for 3 time units. The request code tells onActivityResult to route
                    // this photo to uploadPic.
                    new CameraParam.Builder().setActivity(mActivity)
                            .setBackText("返回")
                            .setMaskMarginTop(Tools.dp2px(mActivity, 200))
                            .setMaskRatioW(1).setMaskRatioH(1)
                            .setShowFocusTips(true).setFocusFailTips("聚焦失败")
                            .setFocusSuccessTips("聚焦成功")
                            .setFocusViewTime(3).setFocusViewColor(Color.parseColor("#B7A586"))
                            .setPicturePath(pictureDir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg")
                            .setRequestCode(REQUEST_CODE_CAMER).build();
                }
            }
        }, "为了上传药材图片和拍摄药材，我们需要获取您的相机/相册/存储权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture is ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMER:
                case REQUEST_CODE_CAMER_YC:
                    // The camera returns the saved file path under "picture_path_key". An empty
                    // path shows a toast instead of uploading.
                    String path = data.getStringExtra("picture_path_key");
                    if (!StringUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (requestCode == REQUEST_CODE_CAMER) {
                            mViewModel.uploadPic(file);
                        } else if (requestCode == REQUEST_CODE_CAMER_YC) {
                            mViewModel.uploadPicYC(file);
                        }
                    } else {
                        ToastUtils.showShort("获取图片失败,请稍后重试");
                    }
                    break;
            }
        }
    }

    public void toTakePicYC() {
        // Drops repeated taps that QuickClickUtils counts as too fast, which would otherwise start
        // overlapping permission requests and camera launches.
        if (QuickClickUtils.isFastClick()) {
            return;
        }

        if (!PublicFunction.canUseApp("识别页面_拍照识别药方")) {
            return;
        }
        PermissionUtil.requestPermissionsByDesc(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    String path = mActivity.getExternalCacheDir().getPath() + "/zysb";
                    File pictureDir = new File(path);
                    if (!pictureDir.exists()) {
                        pictureDir.mkdirs();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

                    // Same camera setup as onTakePic, except for REQUEST_CODE_CAMER_YC, which
                    // sends the photo to uploadPicYC.
                    new CameraParam.Builder().setActivity(mActivity)
                            .setBackText("返回")
                            .setMaskMarginTop(Tools.dp2px(mActivity, 200))
                            .setMaskRatioW(1).setMaskRatioH(1)
                            .setShowFocusTips(true).setFocusFailTips("聚焦失败")
                            .setFocusSuccessTips("聚焦成功")
                            .setFocusViewTime(3).setFocusViewColor(Color.parseColor("#B7A586"))
                            .setPicturePath(pictureDir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg")
                            .setRequestCode(REQUEST_CODE_CAMER_YC).build();
                }
            }
        }, "为了上传药材图片和拍摄药材，我们需要获取您的相机/相册/存储权限");
    }

    public void onLocalPic() {
        if (!PublicFunction.canUseApp("识别页面_本地图片识别")) {
            return;
        }
        // Opens the album limited to one photo. Only the first photo is uploaded, and it follows
        // the herb flow through uploadPic.
        EasyPhotos.createAlbum(getFragmentActivity(), false, false, GlideEngine.getInstance())
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos.size() >= 1) {
                            File file = new File(photos.get(0).path);
                            mViewModel.uploadPic(file);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void gotoMoreList() {
        // Opens the universal page with "AROUTER_SBJL".
        ARouter.getInstance()
                .build("/home/route/UNIVERSAL_FRAGMENT_ACTIVITY")
                .withString("AROUTER_TYPE", "AROUTER_SBJL")
                .navigation();
    }

    @Override
    public void returnIdentify(List<ResExtBean> datas) {
        // A null or empty list means no match was found, so nothing is recorded and the user is
        // asked to retry.
        if (datas == null || datas.size() < 1) {
            ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
        } else {
            ARouter.getInstance()
                    .build("/home/route/IDENTIFY")
                    .withString("AROUTER_TYPE", GsonUtils.toJson(datas))
                    .navigation();

            // The history is a JSON list stored under "IDENTIFY_RECORD". A missing or empty value
            // starts a new list.
            String records = MmkvUtils.get("IDENTIFY_RECORD", "");
            List<RecordBean> mRecordBeans;
            if (TextUtils.isEmpty(records)) {
                mRecordBeans = new ArrayList<>();
            } else {
                mRecordBeans = GsonUtils.getGson().fromJson(records, new TypeToken<List<RecordBean>>() {
                }.getType());
            }

            RecordBean recordBean = new RecordBean();
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the match names with commas, so matches A, B and C give the summary "A,B,C".
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    stringBuilder.append(datas.get(i).name);
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append(datas.get(i).name);
                }
            }
            recordBean.timeStamp = System.currentTimeMillis();
            recordBean.datas = datas;
            recordBean.recordNameListStr = stringBuilder.toString();

            // Inserting at index 0 keeps the newest record first. The whole list is then written
            // back as JSON.
            mRecordBeans.add(0, recordBean);
            MmkvUtils.save("IDENTIFY_RECORD", GsonUtils.toJson(mRecordBeans));

        }
    }

}

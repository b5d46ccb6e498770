/*
 * Runs the home tab: a 5-column icon grid, three lists that the view model fills, and a child
 * ChineseMedicineFragment, all set up in initView. List data comes back through the HomePageView
 * callbacks, which refresh the matching adapter. Icon and item taps go through ARouter, most
 * behind a fast-click guard and a PublicFunction check. For the photo flows, the camera, started
 * with request code 4375 or 4373, or the album picker hands a file to the view model. An uploaded
 * PicBean's url then goes to getPicToTextBean, and the returned text is joined and routed.
 * returnIdentify routes the identified items and puts them first in a JSON history list stored in
 * MMKV under "IDENTIFY_RECORD".
 */
package com.jalvivan.module_home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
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
import com.jalvivan.module_home.activity.GlobalSearchActivity;
import com.jalvivan.module_home.activity.IdentificationActivity;
import com.jalvivan.module_home.bean.HeadIconBean;
import com.jalvivan.module_home.databinding.FragmentHomePageBinding;
import com.jalvivan.module_home.databinding.ItemHomeHeadBinding;
import com.jalvivan.module_home.databinding.ItemHomeZyfjBinding;
import com.jalvivan.module_home.databinding.ItemHomeZyycBinding;
import com.jalvivan.module_home.dialog.PicSourceDialog;
import com.jalvivan.module_home.model.HomePageModel;
import com.jalvivan.module_home.util.GlideEngine;
import com.jalvivan.module_home.util.YcListBeanUtils;
import com.jalvivan.module_home.view.HomePageView;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tank.libcore.mvvm.factory.CreateViewModel;
import com.tank.libcore.mvvm.view.BaseMVVMFragment;
import com.tank.libdatarepository.bean.PicBean;
import com.tank.libdatarepository.bean.PicToTextBean;
import com.tank.libdatarepository.bean.RecordBean;
import com.tank.libdatarepository.bean.ResExtBean;
import com.tank.librecyclerview.adapter.BaseBindingItemPresenter;
import com.tank.librecyclerview.adapter.BaseDataBindingDecorator;
import com.tank.librecyclerview.adapter.SingleTypeBindingAdapter;
import com.wld.mycamerax.util.CameraParam;
import com.wld.mycamerax.util.Tools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view model type named here is what mViewModel holds; this fragment is both the HomePageView
 * that receives list results and the item presenter for the yspd grid.
 */
@CreateViewModel(HomePageModel.class)
public class HomePageFragment extends BaseMVVMFragment<HomePageModel, FragmentHomePageBinding> implements HomePageView, BaseBindingItemPresenter<ResExtBean> {
    /**
     * Created with no data in initView and filled only by returnZYFJ; initData attaches its click
     * decorator, so initView must run first.
     */
    private SingleTypeBindingAdapter<ResExtBean> zyfjAdapter;
    /**
     * Two-column grid whose clicks reach onItemClick through setItemPresenter rather than a
     * decorator; refreshed by returnYSPD.
     */
    private SingleTypeBindingAdapter<ResExtBean> yspdAdapter;
    /**
     * Filled by returnZYYC; like zyfjAdapter, its click decorator is set later in initData.
     */
    private SingleTypeBindingAdapter<ResExtBean> zyycAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView() {
        // Hands this fragment to the data-binding layout as its view variable, so the layout can
        // reach the public handlers below.
        mBinding.setView(this);

        //头部ICON
        SingleTypeBindingAdapter<HeadIconBean> headAdapter = new SingleTypeBindingAdapter<>(mActivity, HeadIconBean.getHeadIConBean(), R.layout.item_home_head);
        // Each bound icon gets one click listener; which screen opens depends only on the icon's
        // type string.
        headAdapter.setItemDecorator(new BaseDataBindingDecorator<HeadIconBean, ItemHomeHeadBinding>() {
            @Override
            public void decorator(ItemHomeHeadBinding item, int position, int viewType, HeadIconBean data) {
                item.clRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Five numeric types open the LIST route; for example type "5631" goes to
                        // toMoreList(name, "5631"), which builds /home/route/LIST with
                        // AROUTER_TYPE "5631". "JDFF" starts IdentificationActivity directly.
                        // "AROUTER_DWHS" goes through the PublicFunction check, and any other type
                        // opens the universal activity without that check.
                        switch (data.type) {
                            case "5631":
                            case "6109":
                            case "5730":
                            case "37584":
                            case "6110":
                                toMoreList(data.name, data.type);
                                break;
                            case "JDFF":
                                gotoIdentification();
                                break;
                            case "AROUTER_DWHS":
                                gotoMoreListCheckVip(data.name,"AROUTER_DWHS");
                                break;
                            default:
                                gotoMoreList(data.type);
                                break;
                        }
                    }
                });
            }
        });
        // Five columns, so the icons from getHeadIConBean fill rows of five.
        mBinding.headRecyclView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mBinding.headRecyclView.setAdapter(headAdapter);

        //方剂
        zyfjAdapter = new SingleTypeBindingAdapter<>(getFragmentActivity(), null, R.layout.item_home_zyfj);
        mBinding.zyfjRecycler.setLayoutManager(new LinearLayoutManager(getFragmentActivity()));
        mBinding.zyfjRecycler.setAdapter(zyfjAdapter);
        mViewModel.getZyfj();

        mBinding.yspdRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        yspdAdapter = new SingleTypeBindingAdapter<>(mActivity, null, R.layout.item_home_keep_health);
        // Taps on the yspd grid items are delivered to onItemClick with the item's position.
        yspdAdapter.setItemPresenter(this);
        mBinding.yspdRecycler.setAdapter(yspdAdapter);
        mViewModel.getYspd();

        //中药药材
        mBinding.zyycRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        zyycAdapter = new SingleTypeBindingAdapter<>(mActivity, null, R.layout.item_home_zyyc);
        mBinding.zyycRecycler.setAdapter(zyycAdapter);
        mViewModel.getZyyc();

        // Adds a new ChineseMedicineFragment into the fl_zyxzs container through the child
        // fragment manager, so its lifecycle follows this fragment.
        FragmentUtils.add(getChildFragmentManager(),new ChineseMedicineFragment(),R.id.fl_zyxzs);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the page report event on every resume, not only on first display.
        RePortUtils.getInstance().exporitPayFinish("底部_中药页面","");

    }

    @Override
    public void initData() {

        // Binds the tap on each zyyc row to the article detail route, keyed by the row's id.
        zyycAdapter.setItemDecorator(new BaseDataBindingDecorator<ResExtBean, ItemHomeZyycBinding>() {
            @Override
            public void decorator(ItemHomeZyycBinding item, int position, int viewType, ResExtBean data) {
                item.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that follows the previous one too quickly is dropped, so repeated
                        // taps cannot open two detail screens.
                        if (QuickClickUtils.isFastClick()) return;
                        // Navigation happens only when checkCanNext returns true for this event
                        // tag; otherwise the tap does nothing here.
                        if (PublicFunction.checkCanNext("底部_中药页面_中药药材列表点击")) {
                            ARouter.getInstance().build("/home/route/ARTICLE_DETAIL").withString("AROUTER_TYPE", data.id).navigation();
                        }

                    }
                });
            }
        });


        // Same flow as the zyyc rows, but with its own event tag, so the two lists are counted
        // apart.
        zyfjAdapter.setItemDecorator(new BaseDataBindingDecorator<ResExtBean, ItemHomeZyfjBinding>() {
            @Override
            public void decorator(ItemHomeZyfjBinding item, int position, int viewType, ResExtBean data) {
                item.main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (QuickClickUtils.isFastClick()) return;
                        if (PublicFunction.checkCanNext("底部_中药页面_中药方剂列表点击")) {
                            ARouter.getInstance().build("/home/route/ARTICLE_DETAIL").withString("AROUTER_TYPE", data.id).navigation();
                        }

                    }
                });
            }
        });


    }

    @Override
    public void initEvent() {
        //图片转文字结果
        mViewModel.getPicToTextBeanMutableLiveData().observe(this, new Observer<List<PicToTextBean>>() {
            @Override
            public void onChanged(List<PicToTextBean> picToTextBeans) {
                // Joins the text pieces with no separator; for example pieces "A" and "B" give
                // "AB".
                StringBuilder contentSb = new StringBuilder();
                for (PicToTextBean picToTextBean : picToTextBeans) {
                    contentSb.append(picToTextBean.text);
                }
                // An empty list, or pieces whose texts are all empty, leaves the builder empty and
                // shows the failure toast instead of navigating.
                if (!StringUtils.isEmpty(contentSb.toString())) {
                    ARouter.getInstance().build("/home/route/UNIVERSAL_FRAGMENT_ACTIVITY")
                            .withString("AROUTER_TYPE", "GET_RESULT_FROM_PIC")
                            .withString("TYPE_CONTENT", contentSb.toString()).navigation();
                } else {
                    ToastUtils.showShort("提取图片内容失败,请稍后重试");
                }
            }
        });

        // A non-empty string is turned into a list by YcListBeanUtils; the identify screen opens
        // only if that list has entries, and nothing is shown otherwise.
        mViewModel.getYcErrString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                if (!StringUtils.isEmpty(content)) {
                    List<ResExtBean> ycListBean = YcListBeanUtils.getYcListBean(content);
                    if(!ycListBean.isEmpty())
                    {
                        ARouter.getInstance().build("/home/route/IDENTIFY").withString("AROUTER_TYPE",GsonUtils.toJson(ycListBean)).navigation();
                    }
                }
            }
        });

        // Any non-empty error string only shows a generic failure toast; the message itself is not
        // displayed.
        mViewModel.getErrString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!StringUtils.isEmpty(s)) {
                    ToastUtils.showShort("提取失败,请稍后重试");
                }
            }
        });

        // Once a PicBean with a non-empty url arrives, its url is sent as imageURL with type 0 to
        // getPicToTextBean; a null bean or an empty url is ignored.
        mViewModel.getPicBeans().observe(this, new Observer<PicBean>() {
            @Override
            public void onChanged(PicBean picBean) {
                if (picBean != null && !StringUtils.isEmpty(picBean.url)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("type",0);
                    params.put("imageURL",picBean.url);
                    mViewModel.getPicToTextBean(params);
                }
            }
        });

    }




    //更多列表 不判断vip
    public void gotoMoreList(String type) {
        // Opens the universal activity with no usage check; only the fast-click guard applies.
        if (QuickClickUtils.isFastClick()) return;
        ARouter.getInstance().build("/home/route/UNIVERSAL_FRAGMENT_ACTIVITY").withString("AROUTER_TYPE", type).navigation();
    }


    //更多列表 判断vip
    public void gotoMoreListCheckVip(String title,String type) {
        if (QuickClickUtils.isFastClick()) return;
        // The event tag ends with the icon's title, so each icon is reported separately;
        // navigation needs checkCanNext to return true.
        if(PublicFunction.checkCanNext("底部_中药页面_金刚区_"+title))
        {
            ARouter.getInstance().build("/home/route/UNIVERSAL_FRAGMENT_ACTIVITY").withString("AROUTER_TYPE", type).navigation();
        }

    }

    //拍照识别
    public void gotoIdentification() {
        // Uses a plain explicit Intent instead of an ARouter path.
        Intent intent = new Intent();
        intent.setClass(getContext(), IdentificationActivity.class);
        startActivity(intent);
    }


    @Override
    public void returnYSPD(List<ResExtBean> zyekbeans) {
        // Replaces the yspd grid contents with the returned list.
        yspdAdapter.refresh(zyekbeans);
    }

    //中药方剂
    @Override
    public void returnZYFJ(List<ResExtBean> zyekbeans) {
        zyfjAdapter.refresh(zyekbeans);
    }

    //中药药材
    @Override
    public void returnZYYC(List<ResExtBean> resExtBeans) {
        zyycAdapter.refresh(resExtBeans);
    }


    @Override
    public void returnZYPD(List<ResExtBean> resExtBeans) {

    }

    @Override
    public void returnZYXZS(List<ResExtBean> resExtBeans) {

    }

    @Override
    public void returnIdentify(List<ResExtBean> zyekbeans) {
        // Needs at least one entry; a null or empty list shows the "not found" toast instead of
        // navigating or saving a record.
        if(zyekbeans != null && zyekbeans.size()>=1)
        {
            // The whole identified list goes to the identify screen as one JSON string in
            // AROUTER_TYPE.
            ARouter.getInstance().build("/home/route/IDENTIFY").withString("AROUTER_TYPE",GsonUtils.toJson(zyekbeans)).navigation();
            //存储结果
            String json = MmkvUtils.get("IDENTIFY_RECORD", "");
            List<RecordBean> recordBeanList ;
            if(TextUtils.isEmpty(json))
            {
                 recordBeanList = new ArrayList<>();
            }else {
                 recordBeanList = GsonUtils.getGson().fromJson(json, new TypeToken<List<RecordBean>>(){}.getType());
            }
            RecordBean recordBean = new RecordBean();
            StringBuilder recordNameListSb = new StringBuilder();
            // Joins the names with commas and no trailing comma; for example names A, B and C give
            // "A,B,C".
            for (int i = 0;i<zyekbeans.size();i++)
            {
                if(i == 0)
                {
                    recordNameListSb.append(zyekbeans.get(i).name);
                }else {
                    recordNameListSb.append(",");
                    recordNameListSb.append(zyekbeans.get(i).name);
                }
            }
            recordBean.timeStamp = System.currentTimeMillis();
            recordBean.datas = zyekbeans;
            recordBean.recordNameListStr = recordNameListSb.toString() ;
            // Inserting at index 0 keeps the newest record first; each successful identification
            // adds one entry and none are removed here.
            recordBeanList.add(0,recordBean);
            // Writes the whole list back as JSON, replacing the previous value under the same key.
            MmkvUtils.save("IDENTIFY_RECORD",GsonUtils.toJson(recordBeanList));
        }else {
            ToastUtils.showShort("未找到相应药材,请更换角度拍摄");
        }
    }





    //点击视频item
    @Override
    public void onItemClick(int position, ResExtBean resExtBean) {
        // Sends the item's type and its position in the yspd grid to the video activity.
        if (QuickClickUtils.isFastClick()) return;
        ARouter.getInstance().build("/playvideo/route/ACTIVITY_VIDEO").withString("type", resExtBean.type).withInt("position", position).navigation();
    }


    //视频列表
    public void gotoVideoList(String type) {
        if (QuickClickUtils.isFastClick()) return;
        // Opens the video list only when checkLogin returns true.
        if (PublicFunction.checkLogin()) {
            ARouter.getInstance().build("/home/route/VIDEO_LIST").withString("AROUTER_TYPE", type).navigation();
        }

    }





    public void toMoreList(String title, String type) {
        if (QuickClickUtils.isFastClick()) return;
        // Only type is passed to the LIST route; title is not sent.
        ARouter.getInstance().build("/home/route/LIST")
                .withString("AROUTER_TYPE", type)
                .navigation();
    }


    public void toMoreListV2(String type) {
        if (QuickClickUtils.isFastClick()) return;
        if(PublicFunction.checkLogin())
        {
            ARouter.getInstance().build("/home/route/LIST")
                    .withString("AROUTER_TYPE", type)
                    .navigation();
        }

    }


    /**
     * 搜索
     */
    public void onSearch() {
        GlobalSearchActivity.toStartGlobalSearch();
    }


    /**
     * 拍照识别 点击
     */
    public void onShowTakeDialog() {
        // Each dialog choice runs its own canUseApp check with a separate event tag before the
        // camera or album flow starts.
        PicSourceDialog takePicDialog = new PicSourceDialog()
                .setListener(new PicSourceDialog.PicSourceDialogListener() {
                    @Override
                    public void onTakePic() {
                        //使用功能判断
                        if(PublicFunction.canUseApp("底部_中药页面_拍照识别"))
                        {
                            takePic();
                        }

                    }

                    @Override
                    public void onLocalPic() {
                        //使用功能判断
                        if(PublicFunction.canUseApp("底部_中药页面_本地图片"))
                        {
                            localPic();
                        }


                    }
                });
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        takePicDialog.show(getChildFragmentManager());
    }

    /**
     * 拍照识别 前往
     */
    public void toTakePicYC() {
        // Starts the camera for request code 4373, which onActivityResult sends to uploadPicYC
        // instead of uploadPic.
        if (QuickClickUtils.isFastClick()) return;

        //使用功能判断
        if(!PublicFunction.canUseApp("识别页面_拍照识别药方"))
        {
            // Stops before asking for permissions when canUseApp refuses this tag.
            return;
        }
        //拍照
        PermissionUtil.requestPermissionsByDesc(mActivity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The camera opens only if every requested permission is granted; a
                        // partial grant does nothing.
                        if (allGranted) {
                            // Pictures go into a "zysb" folder under the app's external cache dir,
                            // which is created first if missing.
                            String takePicPath = mActivity.getExternalCacheDir().getPath() + "/zysb";
                            File takePicFile = new File(takePicPath);
                            if (!takePicFile.exists()) {
                                takePicFile.mkdirs();
                            }
                            // File names are IMG_ plus the current time to the second, so two
                            // shots in the same second would get the same path.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            // Builds the camera screen with a square mask (ratio 1:1) placed 200dp
                            // below the top, converted to pixels by Tools.dp2px.
                            new CameraParam.Builder().setActivity(mActivity)
                                    .setBackText("返回")
                                    .setMaskMarginTop(Tools.dp2px(mActivity, 200))
                                    .setMaskRatioW(1).setMaskRatioH(1)
                                    .setShowFocusTips(true)
                                    .setFocusFailTips("聚焦失败")
                                    .setFocusSuccessTips("聚焦成功")
                                    .setFocusViewTime(3)
                                    .setFocusViewColor(Color.parseColor("#B7A586"))
                                    .setPicturePath(takePicFile.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg")
                                    .setRequestCode(4373)
                                    .build();
                        }
                    }
                }, "为了上传药方图片和拍摄药材，我们需要获取您的相册/存储权限");
    }

    /**
     * 拍照选择
     */
    public void takePic() {
        //拍照
        PermissionUtil.requestPermissionsByDesc(mActivity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Same camera setup as toTakePicYC, but with request code 4375, so the
                        // result goes to uploadPic.
                        if (allGranted) {
                            String takePicPath = mActivity.getExternalCacheDir().getPath() + "/zysb";
                            File takePicFile = new File(takePicPath);
                            if (!takePicFile.exists()) {
                                takePicFile.mkdirs();
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            new CameraParam.Builder().setActivity(mActivity)
                                    .setBackText("返回")
                                    .setMaskMarginTop(Tools.dp2px(mActivity, 200))
                                    .setMaskRatioW(1).setMaskRatioH(1)
                                    .setShowFocusTips(true)
                                    .setFocusFailTips("聚焦失败")
                                    .setFocusSuccessTips("聚焦成功")
                                    .setFocusViewTime(3)
                                    .setFocusViewColor(Color.parseColor("#B7A586"))
                                    .setPicturePath(takePicFile.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg")
                                    .setRequestCode(4375)
                                    .build();
                        }
                    }
                }, "为了上传药材图片和拍摄药材，我们需要获取您的相机/相册/存储权限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and only for the two camera request codes; anything else is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4375 || requestCode == 4373) {
                // The camera screen returns the saved file's path under "picture_path_key"; an
                // empty path shows a failure toast.
                String path = data.getStringExtra("picture_path_key");
                if (!StringUtils.isEmpty(path)) {
                    File file = new File(path);
                    // The request code alone picks the upload: 4375 goes to uploadPic and 4373
                    // goes to uploadPicYC.
                    if (requestCode == 4375) {
                        mViewModel.uploadPic(file);
                    } else if (requestCode == 4373) {
                        mViewModel.uploadPicYC(file);
                    }
                } else {
                    ToastUtils.showShort("获取图片失败,请稍后重试");
                }
            }
        }
    }


    /**
     * 本地图片选择
     */
    public void localPic() {
        //权限申请判断
        PermissionUtil.requestPermissionsByDesc(mActivity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                },
                new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            // Opens the album with one selection allowed and Glide for loading
                            // thumbnails; storage permissions must all be granted first.
                            EasyPhotos.createAlbum(getFragmentActivity(), false, false, GlideEngine.getInstance())
                                    .setCount(1)
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            // Only the first chosen photo is uploaded, through the
                                            // same uploadPic path as camera code 4375; cancelling
                                            // does nothing.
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
                    }
                }, "为了上传药材图片和拍摄药材，我们需要获取您的相机/相册/存储权限");


    }


}

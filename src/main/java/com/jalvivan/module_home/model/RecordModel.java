package com.jalvivan.module_home.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.module_home.view.RecordView;
import com.tank.libcore.mvvm.viewmodel.BaseViewModel;
import com.tank.libdatarepository.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordModel extends BaseViewModel<RecordView> {

    /**
     * Loads the saved identify records stored as JSON under "IDENTIFY_RECORD". A missing or empty
     * value gives an empty list.
     */
    public void getRecord() {
        String record = MmkvUtils.get("IDENTIFY_RECORD", "");
        List<RecordBean> recordBeans = null;
        if (TextUtils.isEmpty(record)) {
            recordBeans = new ArrayList<>();
        } else {
            Gson gson = GsonUtils.getGson();
            // A stored JSON null makes fromJson return null, which is passed to the view.
            recordBeans = gson.fromJson(record, new TypeToken<List<RecordBean>>() {
            }.getType());
        }
        mView.returnData(recordBeans);

    }
}

/*
 * Loads the saved identification history stored through MmkvUtils under IDENTIFY_RECORD and hands
 * it to the view as a list within the same call.
 */
package com.jalvivan.module_home.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.module_home.view.RecordView;
import com.tank.libcore.mvvm.viewmodel.BaseViewModel;
import com.tank.libdatarepository.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

public class RecordModel extends BaseViewModel<RecordView> {

    public void getRecord() {
        String record = MmkvUtils.get("IDENTIFY_RECORD", "");
        List<RecordBean> recordBeans;
        // A missing or empty entry yields a new empty list, so in that case the view gets a list
        // rather than null.
        if (TextUtils.isEmpty(record)) {
            recordBeans = new ArrayList<>();
        } else {
            // The TypeToken keeps the generic element type that erasure would drop; malformed JSON
            // makes Gson throw here.
            recordBeans = GsonUtils.getGson().fromJson(record, new TypeToken<List<RecordBean>>() {
            }.getType());
        }
        mView.returnData(recordBeans);

    }
}

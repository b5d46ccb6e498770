/*
 * Callback through which the record screen receives its saved identifications.
 */
package com.jalvivan.module_home.view;

import com.tank.libcore.mvvm.view.BaseMVVMView;
import com.tank.libdatarepository.bean.RecordBean;

import java.util.List;

public interface RecordView extends BaseMVVMView {
    /** The saved identifications, newest first. */
    void returnData(List<RecordBean> recordBeans);
}

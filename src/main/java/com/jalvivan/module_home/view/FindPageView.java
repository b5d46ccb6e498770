package com.jalvivan.module_home.view;

import com.tank.libcore.mvvm.view.BaseMVVMView;
import com.tank.libdatarepository.bean.ResExtBean;

import java.util.List;

public interface FindPageView extends BaseMVVMView {
    /** The results of a herb photo. */
    void returnIdentify(List<ResExtBean> datas);
}

package com.jalvivan.module_home.view;

import com.tank.libcore.mvvm.view.BaseMVVMView;
import com.tank.libdatarepository.bean.ResExtBean;

import java.util.List;

/**
 * The home page's sections: keep-health videos, prescriptions, herbs, the Chinese medicine
 * channel and its tips, and the results of a herb photo.
 */
public interface HomePageView extends BaseMVVMView {
    void returnYSPD(List<ResExtBean> zyekbeans);

    void returnZYFJ(List<ResExtBean> zyekbeans);

    void returnZYYC(List<ResExtBean> resExtBeans);

    void returnZYPD(List<ResExtBean> resExtBeans);

    void returnZYXZS(List<ResExtBean> resExtBeans);

    void returnIdentify(List<ResExtBean> zyekbeans);
}

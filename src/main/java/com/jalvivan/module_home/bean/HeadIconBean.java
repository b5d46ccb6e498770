package com.jalvivan.module_home.bean;

import com.jalvivan.module_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An icon above the home page's sections. Its type picks what a tap opens: a numeric type is a
 * list of that type, the others name a page.
 */
public class HeadIconBean {
    public String name;
    public String type;
    public int icon;

    public HeadIconBean(String name, String type, int icon) {
        this.name = name;
        this.type = type;
        this.icon = icon;
    }

    public static List<HeadIconBean> getHeadIConBean() {
        List<HeadIconBean> list = new ArrayList<>();
        list.add(new HeadIconBean("中药方剂", "5631", R.drawable.ic_head_zyfj));
        list.add(new HeadIconBean("中成药", "6109", R.drawable.ic_head_zcy));
        list.add(new HeadIconBean("药膳食疗", "5730", R.drawable.ic_head_ysss));
        list.add(new HeadIconBean("古籍名方", "37584", R.drawable.ic_head_gjmf));
        list.add(new HeadIconBean("中医古籍", "6110", R.drawable.ic_head_zygj));
        list.add(new HeadIconBean("拍照识药", "JDFF", R.drawable.ic_head_jdff));
        list.add(new HeadIconBean("单位换算", "AROUTER_DWHS", R.drawable.ic_head_dwhs));
        list.add(new HeadIconBean("识别记录", "AROUTER_SBJL", R.drawable.ic_head_sbjl));
        return list;
    }
}

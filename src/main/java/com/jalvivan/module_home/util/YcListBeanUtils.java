package com.jalvivan.module_home.util;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tank.libdatarepository.bean.ResExtBean;

import java.util.ArrayList;
import java.util.List;

public class YcListBeanUtils {
    /**
     * The result rows that an identification error carries as its message, a JSON array of
     * ResExtBean. Any other message gives an empty list, never null.
     */
    public static List<ResExtBean> getYcListBean(String content) {
        try {
            List<ResExtBean> list = GsonUtils.getGson().fromJson(content, new TypeToken<List<ResExtBean>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (JsonParseException e) {
            // not a list of results
        }
        return new ArrayList<>();
    }
}

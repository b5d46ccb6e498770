package com.tank.libdatarepository.bean;

import java.util.List;

/**
 * One saved identification: when it was made, its results and their names joined with commas.
 */
public class RecordBean {
    public long timeStamp;
    public List<ResExtBean> datas;
    public String recordNameListStr;
}

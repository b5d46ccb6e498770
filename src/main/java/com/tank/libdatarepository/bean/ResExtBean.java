package com.tank.libdatarepository.bean;

/**
 * A row of the server's resource lists: a herb, a prescription, a video or an article. In an
 * identification result, score is the similarity in percent.
 */
public class ResExtBean {
    public String id;
    public String name;
    public String type;
    public int score;
    /** Other names. */
    public String contentTu;
    /** Nature and flavour. */
    public String note;
    /** Meridians. */
    public String note2;
    /** Effects, or the text of a description. */
    public String stDesc;
}

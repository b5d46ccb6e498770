package com.tank.libdatarepository.bean;

/**
 * A piece of the text read from a picture.
 */
public class PicToTextBean {
    public String text;
}

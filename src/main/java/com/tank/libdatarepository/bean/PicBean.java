/*
 * A picture's address, held in its one field, url.
 */
package com.tank.libdatarepository.bean;

public class PicBean {
    public String url;
}

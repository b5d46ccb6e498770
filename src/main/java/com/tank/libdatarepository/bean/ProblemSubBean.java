package com.tank.libdatarepository.bean;

public class ProblemSubBean {
    /** 1 while one of the user's questions has an answer that has not been read. */
    public int isNewAnswer;
}

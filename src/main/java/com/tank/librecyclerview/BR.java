package com.tank.librecyclerview;

/**
 * Ids of the variables that the layouts declare, as the data binding compiler numbers them.
 */
public class BR {
    public static final int item = 1;
    public static final int position = 2;
    public static final int presenter = 3;
    public static final int view = 4;
}

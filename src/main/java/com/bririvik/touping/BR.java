/*
 * Integer ids for bindable variables, compared by value in the bindings' setVariable and passed to
 * notifyPropertyChanged.
 */
package com.bririvik.touping;

/**
 * Bindable variable ids, the same numbers that DataBinderMapperImpl and the bindings use.
 */
public class BR {
    /**
     * 0 is the id for all properties at once.
     */
    public static final int _all = 0;
    public static final int imgRs = 1;
    public static final int isSupportToolbar = 2;
    public static final int loadMoreState = 3;
    public static final int onClickBack = 4;
    public static final int onClickCancel = 5;
    public static final int onClickClose = 6;
    public static final int onClickConfirm = 7;
    public static final int onClickGotoVip = 8;
    public static final int onClickJump = 9;
    public static final int onDeviceClickListener = 10;
    public static final int onItemClickListener = 11;
    /**
     * setVariable matches ids only by number, so each number here must match what the bindings
     * compare against.
     */
    public static final int page = 12;
    public static final int position = 13;
    public static final int title = 14;
    public static final int url = 15;
    public static final int viewModel = 16;
}

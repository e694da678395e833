package com.draririo.app;

/**
 * Ids of the bindable names of the app's layouts, as the data-binding compiler numbers them:
 * 0 is the id for "all properties", the others follow in alphabetical order. The binding classes
 * and com.draririo.app.DataBinderMapperImpl use these numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int dialog = 1;

  public static final int entity = 2;

  public static final int inputPanel = 3;

  public static final int isShowBig = 4;

  public static final int mapUserEntity = 5;

  public static final int popupwindow = 6;

  public static final int viewModel = 7;
}

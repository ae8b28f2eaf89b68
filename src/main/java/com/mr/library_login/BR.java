/*
 * Gives each data-binding variable of this module a fixed number. DataBinderMapperImpl maps those
 * numbers back to their names.
 */
package com.mr.library_login;

public class BR {
  public static final int _all = 0;

  public static final int forgetModel = 1;

  public static final int htmlModel = 2;

  public static final int messageModel = 3;

  public static final int registerView = 4;

  public static final int titleModel = 5;

  public static final int viewModel = 6;
}

package com.unicom.tianmaxing.ui.bean;

/**
 * One item of the two-sessions news list: the fields of a news item.
 */
public class LH_Bean extends NewsBean {
}

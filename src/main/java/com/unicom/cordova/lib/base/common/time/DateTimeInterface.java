/*
 * Declares date helpers: formatting millis, strings and Date values, parsing text to Date,
 * shifting by hours, week and range checks, and today or yesterday bounds.
 */
package com.unicom.cordova.lib.base.common.time;

import com.unicom.cordova.lib.base.common.time.toolDateTime.ToolDateTime;

import java.util.Date;

/**
 * 描述：时间相关操作接口
 *
 */
public interface DateTimeInterface {

    String formatDateTime(long t);

    String formatDateTime(String t);

    String formatLongToTimeStr(Long l);

    String formatDateTime(Date d, String dateFormat);

    String formatDateTime(long t, String dateFormat);

    String formatDateDetailDay(Date d);

    String formatDateDay(Date d);

    Date parseDate(String s);

    String formatDateForExcelDate(Date d);

    String formatDateSecond(Date d);

    String formatDateForFileName(Date d);

    String formatNumber(double d);

    String formatDoubleNumber(double d);

    Date gainCurrentDate();

    boolean compareDate(Date dateNew, Date dateOld);

    String getSTimestampString(String time);

    String formatFriendly(Date d);


    String dateAddSixMonth();

    /**
     * The hour count is a double, so a fraction of an hour such as 1.5 can be passed.
     */
    Date addDateTime(Date date, double hour);


    Date subDateTime(Date date, double hour);


    /**
     * This method and parseStringToDate declare a checked Exception, so callers must catch or
     * rethrow it, unlike parseDate.
     */
    Date formateDate(String date) throws Exception;

    Date parseStringToDate(String sdate) throws Exception;

    String dateToWeek(String datetime);

    String getDataForcondition(String condition);

    boolean isCurrentWeek(String date);

    boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime);

    /**
     * TimeInfo is nested in ToolDateTime, so this interface cannot compile without that
     * implementation class.
     */
    ToolDateTime.TimeInfo getTodayStartAndEndTime();

    ToolDateTime.TimeInfo getYesterdayStartAndEndTime();

    int timeDifference(long now, long t);

    boolean isNow(long time);

    Date tempDateSecond(String date);

    String tempDateSecond(Date date);
}

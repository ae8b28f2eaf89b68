/*
 * Formats, parses and compares dates with Locale.CHINA patterns, behind a lazily created
 * singleton. All parsing goes through one helper that disables leniency and checks that the whole
 * input was consumed. parseOrNull turns failures into null for the methods that return null or
 * false, while formateDate and parseStringToDate let ParseException escape. Day and week
 * boundaries come from dayStart and weekStart on Calendar, and dayInfo turns a start into a range
 * ending 1 ms before the next start. Each call builds its own SimpleDateFormat, DecimalFormat or
 * Calendar, so no formatter state is shared.
 */
package com.unicom.cordova.lib.base.common.time.toolDateTime;

import com.unicom.cordova.lib.base.common.time.DateTimeInterface;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：时间相关操作，使用默认时区。解析为严格模式：整个字符串必须符合格式且日期有效。
 */
public class ToolDateTime implements DateTimeInterface {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String DATE = "yyyy-MM-dd";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Indexed by Calendar.DAY_OF_WEEK − 1, since SUNDAY is 1 and SATURDAY is 7.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private ToolDateTime() {
    }

    private static class Inner {
        private static final ToolDateTime instance = new ToolDateTime();
    }

    /**
     * 描述：单例 获取ToolDateTime实例
     */
    public static ToolDateTime getInstance() {
        return Inner.instance;
    }

    /**
     * 描述：一段时间的开始与结束（毫秒）
     */
    public static class TimeInfo {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    private static Date parse(String s, String pattern) throws ParseException {
        if (s == null) {
            // SimpleDateFormat.parse would throw NullPointerException on null input; this keeps it
            // a ParseException that parseOrNull turns into null.
            throw new ParseException("null", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects out-of-range fields such as month 13 or February 30 instead
        // of rolling them into a later date.
        format.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = format.parse(s, pos);
        // Parsing with a ParsePosition succeeds on a matching prefix, so the index check rejects
        // trailing text, such as a time after a "yyyy-MM-dd" date; in that case the error index is
        // −1.
        if (d == null || pos.getIndex() != s.length()) {
            throw new ParseException("无法按 " + pattern + " 解析: " + s, pos.getErrorIndex());
        }
        return d;
    }

    private static Date parseOrNull(String s, String pattern) {
        try {
            return parse(s, pattern);
        } catch (ParseException e) {
            return null;
        }
    }

    /** 某一时刻所在日的 00:00:00.000 */
    private static Calendar dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 本周一 00:00（周一为一周第一天） */
    private static Calendar weekStart() {
        Calendar c = dayStart(System.currentTimeMillis());
        // Days back to Monday from DAY_OF_WEEK (Sunday 1 … Saturday 7): Monday 2 → (2+5)%7 = 0,
        // Wednesday 4 → 2, Sunday 1 → 6, so Sunday closes the week whatever the locale's first day
        // of week.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c;
    }

    private static TimeInfo dayInfo(Calendar start) {
        TimeInfo info = new TimeInfo();
        info.setStartTime(start.getTimeInMillis());
        // Ends at the next midnight minus 1 ms rather than start + DAY, so a 23- or 25-hour day
        // still ends at 23:59:59.999; the passed Calendar is advanced in place.
        start.add(Calendar.DAY_OF_MONTH, 1);
        info.setEndTime(start.getTimeInMillis() - 1);
        return info;
    }

    /** 描述：毫秒 → "yyyy-MM-dd HH:mm:ss" */
    @Override
    public String formatDateTime(long t) {
        return formatDateTime(t, DATE_TIME);
    }

    /** 描述：毫秒数字符串 → "yyyy-MM-dd HH:mm:ss"，非数字时抛 NumberFormatException */
    @Override
    public String formatDateTime(String t) {
        // Leading and trailing spaces are trimmed; a null string throws NullPointerException.
        return formatDateTime(Long.parseLong(t.trim()));
    }

    /** 描述：时长(毫秒) → "HH:mm:ss"，小时可超过24 */
    @Override
    public String formatLongToTimeStr(Long l) {
        long s = l / 1000;
        // Integer division drops milliseconds and lets hours grow, e.g. 90061000 ms → 90061 s →
        // "25:01:01"; a null l throws NullPointerException when unboxed.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    @Override
    public String formatDateTime(Date d, String dateFormat) {
        // A new formatter on each call; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(dateFormat, Locale.CHINA).format(d);
    }

    @Override
    public String formatDateTime(long t, String dateFormat) {
        return formatDateTime(new Date(t), dateFormat);
    }

    /** 描述："yyyy-MM-dd HH:mm" */
    @Override
    public String formatDateDetailDay(Date d) {
        return formatDateTime(d, DATE_MINUTE);
    }

    /** 描述："yyyy-MM-dd" */
    @Override
    public String formatDateDay(Date d) {
        return formatDateTime(d, DATE);
    }

    /** 描述：解析 "yyyy-MM-dd"，格式不符返回 null */
    @Override
    public Date parseDate(String s) {
        return parseOrNull(s, DATE);
    }

    /** 描述："yyyy/MM/dd"（Excel可识别的日期） */
    @Override
    public String formatDateForExcelDate(Date d) {
        return formatDateTime(d, "yyyy/MM/dd");
    }

    /** 描述："yyyy-MM-dd HH:mm:ss" */
    @Override
    public String formatDateSecond(Date d) {
        return formatDateTime(d, DATE_TIME);
    }

    /** 描述："yyyyMMdd_HHmmss"，可用作文件名 */
    @Override
    public String formatDateForFileName(Date d) {
        return formatDateTime(d, "yyyyMMdd_HHmmss");
    }

    /** 描述：固定两位小数（四舍五入），如 3 → "3.00" */
    @Override
    public String formatNumber(double d) {
        return decimal("0.00", d);
    }

    /** 描述：最多两位小数，去掉末尾0，如 3.10 → "3.1" */
    @Override
    public String formatDoubleNumber(double d) {
        return decimal("0.##", d);
    }

    private static String decimal(String pattern, double d) {
        // US symbols fix '.' as the decimal separator in any default locale, and the patterns have
        // no grouping, e.g. 12345.678 → "12345.68" and 1.125 → "1.13" with HALF_UP.
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(d);
    }

    @Override
    public Date gainCurrentDate() {
        return new Date();
    }

    /** 描述：dateNew 晚于 dateOld 时返回 true（相等为 false） */
    @Override
    public boolean compareDate(Date dateNew, Date dateOld) {
        return dateNew.after(dateOld);
    }

    /** 描述："yyyy-MM-dd HH:mm:ss" → 毫秒数字符串，格式不符返回 null */
    @Override
    public String getSTimestampString(String time) {
        Date d = parseOrNull(time, DATE_TIME);
        return d == null ? null : String.valueOf(d.getTime());
    }

    /**
     * 描述：友好时间：1分钟内"刚刚"，1小时内"N分钟前"，1天内"N小时前"，30天内"N天前"，
     * 其余（含将来时间）为 "yyyy-MM-dd"
     */
    @Override
    public String formatFriendly(Date d) {
        long diff = System.currentTimeMillis() - d.getTime();
        // Future times are tested first. e.g. diff 59 s → "刚刚", 125 s → "2分钟前", 3 h 59 min →
        // "3小时前", 29.9 days → "29天前", and 30 days or more → the date. Counts truncate.
        if (diff < 0 || diff >= 30 * DAY) {
            return formatDateDay(d);
        }
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    /** 描述：今天加6个月，"yyyy-MM-dd" */
    @Override
    public String dateAddSixMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter, e.g. a 31st moved into a
        // 30-day month gives the 30th.
        c.add(Calendar.MONTH, 6);
        return formatDateDay(c.getTime());
    }

    /** 描述：加若干小时（可为小数，按毫秒四舍五入） */
    @Override
    public Date addDateTime(Date date, double hour) {
        // Rounded to whole milliseconds, e.g. 1.5 h → 5400000 ms; date itself is unchanged and a
        // new Date is returned.
        return new Date(date.getTime() + Math.round(hour * HOUR));
    }

    /** 描述：减若干小时（可为小数） */
    @Override
    public Date subDateTime(Date date, double hour) {
        return addDateTime(date, -hour);
    }

    /** 描述：严格解析 "yyyy-MM-dd"，失败抛 ParseException */
    @Override
    public Date formateDate(String date) throws Exception {
        return parse(date, DATE);
    }

    /** 描述：严格解析 "yyyy-MM-dd HH:mm:ss"，失败抛 ParseException */
    @Override
    public Date parseStringToDate(String sdate) throws Exception {
        return parse(sdate, DATE_TIME);
    }

    /** 描述："yyyy-MM-dd" → "星期一".."星期日"，格式不符返回 null */
    @Override
    public String dateToWeek(String datetime) {
        Date d = parseDate(datetime);
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 描述：按条件给出起始日期 "yyyy-MM-dd"："today" 今天，"week" 本周一，"month" 本月1日，
     * "year" 本年1月1日，其它返回 null
     */
    @Override
    public String getDataForcondition(String condition) {
        // Starts at today's midnight, which "today" keeps as is; "week" replaces it with
        // weekStart, and any other value, including null, returns null.
        Calendar c = dayStart(System.currentTimeMillis());
        if ("week".equals(condition)) {
            c = weekStart();
        } else if ("month".equals(condition)) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else if ("year".equals(condition)) {
            c.set(Calendar.DAY_OF_YEAR, 1);
        } else if (!"today".equals(condition)) {
            return null;
        }
        return formatDateDay(c.getTime());
    }

    /** 描述："yyyy-MM-dd" 是否在本周（周一至周日）内，格式不符返回 false */
    @Override
    public boolean isCurrentWeek(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return false;
        }
        Calendar start = weekStart();
        long from = start.getTimeInMillis();
        start.add(Calendar.DAY_OF_MONTH, 7);
        // Half-open [this Monday 00:00, next Monday 00:00): parsed dates sit at midnight, so
        // Sunday counts and next Monday does not. Adding 7 calendar days instead of 7 × DAY keeps
        // the end right across a daylight-saving change.
        return d.getTime() >= from && d.getTime() < start.getTimeInMillis();
    }

    /** 描述：nowTime 是否在 [startTime, endTime] 内（含两端） */
    @Override
    public boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        return !nowTime.before(startTime) && !nowTime.after(endTime);
    }

    /** 描述：今天 00:00:00.000 至 23:59:59.999 */
    @Override
    public TimeInfo getTodayStartAndEndTime() {
        return dayInfo(dayStart(System.currentTimeMillis()));
    }

    /** 描述：昨天 00:00:00.000 至 23:59:59.999 */
    @Override
    public TimeInfo getYesterdayStartAndEndTime() {
        Calendar c = dayStart(System.currentTimeMillis());
        c.add(Calendar.DAY_OF_MONTH, -1);
        return dayInfo(c);
    }

    /** 描述：now 与 t 相差的分钟数（now - t，不足一分钟舍去） */
    @Override
    public int timeDifference(long now, long t) {
        // Division truncates toward zero: 119999 ms → 1, −90000 ms → −1.
        return (int) ((now - t) / MINUTE);
    }

    /** 描述：time 是否与今天同一天 */
    @Override
    public boolean isNow(long time) {
        // Comparing local midnights makes any two instants on the same calendar day equal,
        // whatever their hours.
        return dayStart(time).getTimeInMillis() == dayStart(System.currentTimeMillis()).getTimeInMillis();
    }

    /** 描述：解析 "yyyyMMddHHmmss"，格式不符返回 null */
    @Override
    public Date tempDateSecond(String date) {
        // Strict like the other parsers: only the full 14-digit pattern with valid fields is
        // accepted, so an hour of 24 or extra characters give null.
        return parseOrNull(date, "yyyyMMddHHmmss");
    }

    /** 描述：格式化为 "yyyyMMddHHmmss" */
    @Override
    public String tempDateSecond(Date date) {
        return formatDateTime(date, "yyyyMMddHHmmss");
    }
}

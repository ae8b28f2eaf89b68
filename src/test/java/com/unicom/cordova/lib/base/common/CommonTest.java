/*
 * Pins down the behaviour of the common helper singletons under Robolectric: strings, shared
 * preferences, display unit conversion, date and time formatting, the thread pool, reflection,
 * property animations and runtime permissions. Each test gets its helper from the matching
 * getCommom factory and checks results against fixed inputs, so the expected values double as
 * worked examples of rounding, defaults and edge cases. Clock-dependent time tests read
 * System.currentTimeMillis once and derive every expectation from that value. Animation tests
 * pause the Choreographer and advance the main looper by hand, so frames happen only when runFor
 * is called.
 */
package com.unicom.cordova.lib.base.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.unicom.cordova.lib.base.common.animation.AnimationCommon;
import com.unicom.cordova.lib.base.common.animation.AnimationInterface;
import com.unicom.cordova.lib.base.common.animation.AnimationUtil;
import com.unicom.cordova.lib.base.common.permission.PermissionCommon;
import com.unicom.cordova.lib.base.common.permission.PermissionInterface;
import com.unicom.cordova.lib.base.common.reflection.ReflectionCommon;
import com.unicom.cordova.lib.base.common.reflection.ReflectionInterface;
import com.unicom.cordova.lib.base.common.screen.DisplayCommon;
import com.unicom.cordova.lib.base.common.screen.DisplayInterface;
import com.unicom.cordova.lib.base.common.sp.SPCommon;
import com.unicom.cordova.lib.base.common.sp.SPInterface;
import com.unicom.cordova.lib.base.common.string.StringCommon;
import com.unicom.cordova.lib.base.common.string.StringInterface;
import com.unicom.cordova.lib.base.common.string.stringUtils.StringUtils;
import com.unicom.cordova.lib.base.common.threadPool.ThreadPoolCommon;
import com.unicom.cordova.lib.base.common.threadPool.ThreadPoolInterface;
import com.unicom.cordova.lib.base.common.time.DateTimeCommon;
import com.unicom.cordova.lib.base.common.time.DateTimeInterface;
import com.unicom.cordova.lib.base.common.time.toolDateTime.ToolDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Robolectric runner supplies an Application and the Android framework classes on the JVM, so
 * the helpers that need a Context can run here.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    /**
     * Millisecond units for the time tests; DAY works out to 86,400,000.
     */
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /**
     * JUnit builds a new instance for each test, so this is the application Robolectric set up for
     * the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // ---------------------------------------------------------------- string

    @Test
    public void string_joinsConvertsAndSplits() {
        // getCommom hands back the same StringUtils singleton that getInstance returns.
        StringInterface s = StringCommon.getCommom();
        assertSame(StringUtils.getInstance(), s);

        // concat drops null parts, while buffer appends each null as the text null, as
        // StringBuffer.append does for a null String.
        assertEquals("ab", s.concat("a", null, "b"));
        assertEquals("anullb", s.buffer("a", null, "b"));
        assertEquals("ab", s.builder("a", "b"));
        // substring takes the text between the first start mark and the end mark. An empty end
        // mark runs to the end of the string, and the four-argument form returns its default when
        // the start mark is absent.
        assertEquals("b", s.substring("a[b]c", "[", "]"));
        assertEquals("b]c", s.substring("a[b]c", "[", ""));
        assertEquals("def", s.substring("abc", "x", "]", "def"));
        assertEquals("a-bc", s.insert("abc", "-", 1));
        assertEquals("cba", s.reverse("abc"));
        assertEquals("Abc", s.upperFirstLetter("abc"));
        assertEquals("aBC", s.lowerFirstLetter("ABC"));
        // toSBC maps printable ASCII to full-width forms and the space to the ideographic space;
        // toDBC maps them back.
        assertEquals("Ａ！　", s.toSBC("A! "));
        assertEquals("A! ", s.toDBC("Ａ！　"));
        // Sizes below 1024 stay in bytes. For -1536 the sign is dropped, and 1536 / 1024 = 1.5
        // gives 1.5KB.
        assertEquals("1023B", s.generateFileSize(1023));
        assertEquals("1.5KB", s.generateFileSize(-1536));
        // Null input gives the empty string, not null.
        assertEquals("", s.trim(null));
        assertEquals("", s.null2Length0(null));
    }

    @Test
    public void string_checks() {
        StringInterface s = StringCommon.getCommom();
        // isEmpty checks length only, so a single space is not empty, while isSpace and isValid
        // treat whitespace as blank.
        assertTrue(s.isEmpty(""));
        assertFalse(s.isEmpty(" "));
        assertTrue(s.isSpace(" \t"));
        assertFalse(s.isValid(" "));
        // equals compares any CharSequence by content, so a StringBuilder matches a String; null
        // on either side gives false.
        assertTrue(s.equals(new StringBuilder("ab"), "ab"));
        assertFalse(s.equals(null, "ab"));
        assertTrue(s.equalsIgnoreCase("AbC", "aBc"));
        assertFalse(s.equalsIgnoreCase(null, "abc"));
        assertEquals(0, s.length(null));
        // checkChinese is true if any character is Chinese. isEnglish needs letters only, so a
        // digit or a space makes it fail.
        assertTrue(s.checkChinese("ab中"));
        assertFalse(s.checkChinese("abc"));
        assertTrue(s.isEnglish("abC"));
        assertFalse(s.isEnglish("ab1"));
        assertFalse(s.isEnglishString("ab c"));
        // Offset 4 is past the end of a three-character string, and insert lets the exception
        // through.
        assertThrows(StringIndexOutOfBoundsException.class, () -> s.insert("abc", "-", 4));
    }

    // ---------------------------------------------------------------- preferences

    @Test
    public void sp_storesEveryTypeWithDefaultsAndRemoval() {
        // The default store is cleared first, so each getter below reads a missing key.
        SPInterface sp = SPCommon.getCommom();
        sp.clear();
        // Missing keys give the empty string, -1 for the numeric types, false, and a null set. The
        // two-argument getters return the given default instead.
        assertEquals("", sp.getString("s"));
        assertEquals(-1, sp.getInt("i"));
        assertEquals(-1L, sp.getLong("l"));
        assertEquals(-1f, sp.getFloat("f"), 0f);
        assertFalse(sp.getBoolean("b"));
        assertNull(sp.getStringSet("set"));
        assertEquals("d", sp.getString("s", "d"));

        Set<String> set = new HashSet<>(Arrays.asList("x", "y"));
        sp.put("s", "v");
        sp.put("i", 3);
        sp.put("l", 4L);
        sp.put("f", 1.5f);
        sp.put("b", true);
        sp.put("set", set);
        assertEquals("v", sp.getString("s"));
        assertEquals(3, sp.getInt("i", 0));
        assertEquals(4L, sp.getLong("l"));
        assertEquals(1.5f, sp.getFloat("f"), 0f);
        assertTrue(sp.getBoolean("b"));
        assertEquals(set, sp.getStringSet("set"));
        // Six keys, one for each type put above.
        assertEquals(6, sp.getAll().size());

        // remove deletes one key and leaves the rest; clear empties the whole store.
        sp.remove("s");
        assertFalse(sp.contains("s"));
        assertTrue(sp.contains("i"));
        sp.clear();
        assertTrue(sp.getAll().isEmpty());
    }

    @Test
    public void sp_namedFilesAreSeparateStores() {
        // Each file name maps to one cached instance backed by the SharedPreferences file of that
        // name. Keys put into fileA are therefore invisible to fileB and to the default store.
        SPInterface a = SPCommon.getCommom("fileA");
        SPInterface b = SPCommon.getCommom("fileB");
        assertSame(a, SPCommon.getCommom("fileA"));
        a.put("k", "in A");
        assertFalse(b.contains("k"));
        assertFalse(SPCommon.getCommom().contains("k"));

        // The value really lands in the app's SharedPreferences file of that name.
        SharedPreferences raw = app.getSharedPreferences("fileA", Context.MODE_PRIVATE);
        assertEquals("in A", raw.getString("k", null));
        // Clearing one named store leaves the other stores untouched.
        b.clear();
        assertEquals("in A", a.getString("k"));
    }

    // ---------------------------------------------------------------- display

    @Test
    @Config(qualifiers = "xhdpi")
    public void display_convertsWithDensityAndRounds() {
        // At xhdpi the density and the scaled density are both 2.0, and each conversion rounds to
        // the nearest int. So 10 dp is 20 px, 21 px is 10.5 dp rounded up to 11, 7.3 sp is 14.6 px
        // rounded to 15, and 15 px is 7.5 sp rounded to 8.
        DisplayInterface d = DisplayCommon.getCommom();
        assertEquals(20, d.dip2px(app, 10f));
        assertEquals(11, d.px2dip(app, 21f));
        assertEquals(15, d.sp2px(app, 7.3f));
        assertEquals(8, d.px2sp(app, 15f));
        // getDisplay returns the default display for the context.
        Display display = d.getDisplay(app);
        assertEquals(Display.DEFAULT_DISPLAY, display.getDisplayId());
    }

    // ---------------------------------------------------------------- time

    private final DateTimeInterface time = DateTimeCommon.getCommom();

    @Test
    public void time_formatsAndParsesFixedDate() throws Exception {
        // The date is built in the default time zone and formatted in that same zone, so the
        // strings match whatever zone the JVM runs in.
        Date d = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).getTime();
        assertEquals("2024-03-05 14:07:09", time.formatDateTime(d.getTime()));
        // The String overload parses its text as epoch milliseconds before formatting.
        assertEquals("2024-03-05 14:07:09", time.formatDateTime(String.valueOf(d.getTime())));
        assertEquals("2024-03-05 14:07:09", time.formatDateSecond(d));
        assertEquals("2024-03-05 14:07", time.formatDateDetailDay(d));
        assertEquals("2024-03-05", time.formatDateDay(d));
        assertEquals("2024/03/05", time.formatDateForExcelDate(d));
        assertEquals("20240305_140709", time.formatDateForFileName(d));
        // formatDateTime also takes a custom pattern, for either a Date or epoch milliseconds.
        assertEquals("14时07分", time.formatDateTime(d, "HH时mm分"));
        assertEquals("14时07分", time.formatDateTime(d.getTime(), "HH时mm分"));
        // tempDateSecond formats to a compact yyyyMMddHHmmss string and, when given such a string,
        // parses it back to the same Date.
        assertEquals("20240305140709", time.tempDateSecond(d));

        assertEquals(d, time.tempDateSecond("20240305140709"));
        assertEquals(d, time.parseStringToDate("2024-03-05 14:07:09"));
        // getSTimestampString turns full date-time text into its epoch milliseconds, as a string.
        assertEquals(String.valueOf(d.getTime()), time.getSTimestampString("2024-03-05 14:07:09"));
        // Date-only parsing gives midnight at the start of that day.
        Date day = new GregorianCalendar(2024, Calendar.MARCH, 5).getTime();
        assertEquals(day, time.parseDate("2024-03-05"));
        assertEquals(day, time.formateDate("2024-03-05"));
        // 5 March 2024 is a Tuesday and 10 March a Sunday, and dateToWeek returns the Chinese
        // weekday name for each.
        assertEquals("星期二", time.dateToWeek("2024-03-05"));
        assertEquals("星期日", time.dateToWeek("2024-03-10"));
    }

    @Test
    public void time_badInputGivesNullOrThrows() {
        // Parsing is strict: 30 February is rejected rather than rolled into March, and trailing
        // text fails the whole string. Each of these helpers returns null on bad input.
        assertNull(time.parseDate("2024-02-30"));
        assertNull(time.parseDate("2024-03-05x"));
        assertNull(time.parseDate(null));
        assertNull(time.tempDateSecond("2024"));
        assertNull(time.getSTimestampString("2024-03-05"));
        assertNull(time.dateToWeek("monday"));
        assertFalse(time.isCurrentWeek("soon"));
        // These three pass the failure on. formateDate and parseStringToDate throw ParseException
        // for a mismatched pattern, and formatDateTime(String) throws on text that is not a
        // number.
        assertThrows(ParseException.class, () -> time.formateDate("2024/03/05"));
        assertThrows(ParseException.class, () -> time.parseStringToDate("2024-03-05"));
        assertThrows(NumberFormatException.class, () -> time.formatDateTime("today"));
    }

    @Test
    public void time_numbersAndDurations() {
        // formatNumber always shows two decimals. 1.125 is exact in binary and comes out as 1.13,
        // so a tie rounds up.
        assertEquals("3.00", time.formatNumber(3));
        assertEquals("1.13", time.formatNumber(1.125));
        // formatDoubleNumber strips trailing zeros, dropping the decimal point for whole numbers.
        assertEquals("3.1", time.formatDoubleNumber(3.10));
        assertEquals("2", time.formatDoubleNumber(2.0));
        assertEquals("0.5", time.formatDoubleNumber(0.5));
        // 3,723,000 ms is 3,723 s, which is 1 h 2 min 3 s. 90,000,000 ms is 25 h, and hours are
        // not wrapped at 24.
        assertEquals("01:02:03", time.formatLongToTimeStr(3_723_000L));
        assertEquals("25:00:00", time.formatLongToTimeStr(90_000_000L));
    }

    @Test
    public void time_relativeToNow() {
        // The clock is read once and every expectation is derived from it, so only the helper's
        // own clock read can drift by a few milliseconds.
        long now = System.currentTimeMillis();
        // Under a minute reads as just now, followed by whole minutes, hours and days ago. A date
        // 40 days back, or any future date, falls back to the plain yyyy-MM-dd date.
        assertEquals("刚刚", time.formatFriendly(new Date(now - 10_000)));
        assertEquals("5分钟前", time.formatFriendly(new Date(now - 5 * MINUTE)));
        assertEquals("3小时前", time.formatFriendly(new Date(now - 180 * MINUTE)));
        assertEquals("2天前", time.formatFriendly(new Date(now - 2 * DAY)));
        Date old = new Date(now - 40 * DAY);
        assertEquals(time.formatDateDay(old), time.formatFriendly(old));
        Date future = new Date(now + DAY);
        assertEquals(time.formatDateDay(future), time.formatFriendly(future));

        // Two instants 90 seconds apart give 1, because the difference is counted in whole minutes
        // and truncated.
        assertEquals(1, time.timeDifference(now, now - 90_000));
        assertTrue(time.isNow(now));
        assertFalse(time.isNow(now - 2 * DAY));

        // Today runs from 00:00:00.000 to 23:59:59.999, and yesterday ends exactly 1 ms before
        // today starts, so the two ranges meet with no gap or overlap.
        ToolDateTime.TimeInfo today = time.getTodayStartAndEndTime();
        ToolDateTime.TimeInfo yesterday = time.getYesterdayStartAndEndTime();
        assertTrue(today.getStartTime() <= now && now <= today.getEndTime());
        assertTrue(time.formatDateTime(today.getStartTime()).endsWith(" 00:00:00"));
        assertTrue(time.formatDateTime(today.getEndTime()).endsWith(" 23:59:59"));
        assertEquals(999, today.getEndTime() % 1000);
        assertEquals(today.getStartTime(), yesterday.getEndTime() + 1);
        assertFalse(time.isNow(yesterday.getEndTime()));

        // getDataForcondition gives a yyyy-MM-dd start date: today itself, the Monday of this
        // week, or the first of the month. An unknown key gives null.
        String todayText = time.formatDateDay(new Date(now));
        assertEquals(todayText, time.getDataForcondition("today"));
        String monday = time.getDataForcondition("week");
        assertEquals("星期一", time.dateToWeek(monday));
        assertTrue(time.isCurrentWeek(monday));
        assertTrue(time.isCurrentWeek(todayText));
        // Seven days back always lies in the previous week, whatever weekday today is.
        assertFalse(time.isCurrentWeek(time.formatDateDay(new Date(now - 7 * DAY))));
        // The first eight characters of yyyy-MM-dd are the year, the month and both dashes, so
        // appending 01 gives the first of the month.
        assertEquals(todayText.substring(0, 8) + "01", time.getDataForcondition("month"));
        assertNull(time.getDataForcondition("decade"));

        // The range allows for the 181 to 184 days that six calendar months can span, depending on
        // which months are crossed.
        Date sixMonths = time.parseDate(time.dateAddSixMonth());
        long days = (sixMonths.getTime() - today.getStartTime()) / DAY;
        assertTrue(days >= 180 && days <= 185);
    }

    @Test
    public void time_arithmeticAndComparisons() {
        // addDateTime and subDateTime take hours as a double, so 1.5 h is 90 minutes and 0.25 h is
        // 15 minutes.
        Date d = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0).getTime();
        assertEquals(d.getTime() + 90 * MINUTE, time.addDateTime(d, 1.5).getTime());
        assertEquals(d.getTime() - 15 * MINUTE, time.subDateTime(d, 0.25).getTime());

        Date later = new Date(d.getTime() + 1);
        // compareDate is true only when the first date is strictly later; equal instants give
        // false.
        assertTrue(time.compareDate(later, d));
        assertFalse(time.compareDate(d, later));
        assertFalse(time.compareDate(d, new Date(d.getTime())));

        Date end = new Date(d.getTime() + DAY);
        // isEffectiveDate includes both ends of the range and rejects a date one millisecond
        // outside either end.
        assertTrue(time.isEffectiveDate(d, d, end));
        assertTrue(time.isEffectiveDate(end, d, end));
        assertFalse(time.isEffectiveDate(new Date(d.getTime() - 1), d, end));
        assertFalse(time.isEffectiveDate(new Date(end.getTime() + 1), d, end));
    }

    // ---------------------------------------------------------------- thread pool

    @Test
    public void threadPool_runsTaskOnWorkerThread() throws Exception {
        // The task records the thread it ran on, and the latch lets the test wait up to five
        // seconds. A different thread shows that execute did not run the task inline.
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        ThreadPoolCommon.getCommom().execute(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(ranOn.get() == Thread.currentThread());
    }

    @Test
    public void threadPool_removedQueuedTaskNeverRuns() throws Exception {
        ThreadPoolInterface pool = ThreadPoolCommon.getCommom();
        // ThreadPoolManager has one thread per processor; occupy them all so the next task queues.
        int threads = Runtime.getRuntime().availableProcessors();
        // busy reaches zero only once every worker is inside a blocking task, so the two tasks
        // executed next must wait in the queue.
        CountDownLatch busy = new CountDownLatch(threads);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < threads; i++) {
            pool.execute(() -> {
                busy.countDown();
                awaitQuietly(release);
            });
        }
        assertTrue(busy.await(5, TimeUnit.SECONDS));

        CountDownLatch removedRan = new CountDownLatch(1);
        Runnable removed = removedRan::countDown;
        CountDownLatch laterRan = new CountDownLatch(1);
        pool.execute(removed);
        pool.execute(laterRan::countDown);
        // remove takes the queued task out before the workers are released. The later task still
        // runs, which shows the queue kept moving after the removal.
        pool.remove(removed);
        release.countDown();

        assertTrue(laterRan.await(5, TimeUnit.SECONDS));
        // This short wait must time out, which shows the removed task never ran.
        assertFalse(removedRan.await(300, TimeUnit.MILLISECONDS));
    }

    /**
     * Waits at most ten seconds, so a blocked worker frees itself even if the test fails before
     * release. It also restores the interrupt flag instead of swallowing it.
     */
    private static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- reflection

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Tag {
    }

    /**
     * A fixture with a known shape for the reflection tests. It has a runtime annotation, a
     * generic superclass and a generic interface, two constructors, one public and one private
     * field, a private method, and the public methods inherited from ArrayList.
     */
    @Tag
    @SuppressWarnings("serial")
    public static class Sample extends ArrayList<String> implements Comparable<Integer> {
        public int open = 1;
        private String secret = "s";

        public Sample() {
        }

        private Sample(String secret) {
            this.secret = secret;
        }

        /**
         * Returns the private field joined with the number, so one call shows the effect of both
         * the constructor and setField.
         */
        private String hidden(int n) {
            return secret + n;
        }

        @Override
        public int compareTo(Integer o) {
            return 0;
        }
    }

    /**
     * Matches against toString of each element. For reflected members that text holds the
     * modifiers, the declaring class and the parameter types, for example private java.lang.String
     * followed by the qualified name and hidden(int).
     */
    private static boolean anyContains(List<?> list, String text) {
        for (Object o : list) {
            if (o.toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void reflection_describesClass() {
        ReflectionInterface r = ReflectionCommon.getCommom();
        assertEquals(Sample.class.getName(), r.getClassName(Sample.class));
        assertEquals("com.unicom.cordova.lib.base.common", r.getPackage(Sample.class));
        assertEquals("java.util.ArrayList", r.getSuperClassName(Sample.class));
        assertNull(r.getSuperClassName(Object.class));
        // The generic helpers read the type arguments: String from ArrayList<String> and Integer
        // from Comparable<Integer>. Object has neither, so both give null.
        assertEquals(String.class, r.getSuperClassGenericParameterizedType(Sample.class));
        assertNull(r.getSuperClassGenericParameterizedType(Object.class));
        assertEquals(Collections.singletonList("java.lang.Comparable"), r.getInterfaces(Sample.class));
        assertEquals(Collections.<Class<?>>singletonList(Integer.class), r.getInterfaceGenericParameterizedTypes(Sample.class));
        assertEquals(Collections.singletonList(Tag.class.getName()), r.getAnnotations(Sample.class));

        // getConstructors and getFields include private declared members, so both constructors and
        // both fields count; getPublicFields keeps only open.
        assertEquals(2, r.getConstructors(Sample.class).size());
        assertEquals(2, r.getFields(Sample.class).size());
        assertTrue(anyContains(r.getFields(Sample.class), "private java.lang.String"));
        assertEquals(1, r.getPublicFields(Sample.class).size());
        assertTrue(anyContains(r.getPublicFields(Sample.class), ".open"));
        // getMethods lists declared methods only, so the inherited size() is absent.
        // getPublicMethods includes inherited public methods but leaves out the private hidden.
        assertTrue(anyContains(r.getMethods(Sample.class), ".hidden(int)"));
        assertFalse(anyContains(r.getMethods(Sample.class), ".size()"));
        assertFalse(anyContains(r.getPublicMethods(Sample.class), ".hidden("));
        assertTrue(anyContains(r.getPublicMethods(Sample.class), ".size()"));

        // printAll writes to System.out, so its output is captured in a buffer. The old stream is
        // restored in finally, even if printAll throws.
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            r.printAll(Sample.class);
        } finally {
            System.setOut(old);
        }
        String printed = out.toString();
        // The class name is followed by a newline in the printed output.
        assertTrue(printed.contains(Sample.class.getName() + "\n"));
        assertTrue(printed.contains(".hidden(int)"));
        assertTrue(printed.contains("java.lang.Comparable"));
    }

    @Test
    public void reflection_createsInvokesAndSets() throws Exception {
        ReflectionInterface r = ReflectionCommon.getCommom();
        // objectForName and getNewInstance(Class) both build Sample through its public no-argument
        // constructor.
        assertTrue(r.objectForName(Sample.class.getName()) instanceof Sample);
        assertTrue(r.getNewInstance(Sample.class) instanceof Sample);

        // The private String constructor and the private hidden method are reached through the
        // helper, which makes them callable here. The result x7 is the secret x joined with 7.
        Object sample = r.getNewInstance(r.getConstructor(Sample.class, String.class), "x");
        Method hidden = r.getMethod(Sample.class, "hidden", int.class);
        assertEquals("x7", r.invokeMethod(hidden, sample, 7));
        // invokeMethod returns the result boxed, here Integer 0 from the inherited size().
        assertEquals(0, r.invokeMethod(r.getMethod(Sample.class, "size"), sample));
        // setField writes the private secret field of this one instance, so the next call gives
        // y1.
        r.setField(Sample.class, "secret", sample, "y");
        assertEquals("y1", r.invokeMethod(hidden, sample, 1));

        assertThrows(ClassNotFoundException.class, () -> r.classForName("no.such.Clazz"));
        // Lookup needs the exact parameter types, so hidden without int is not found; size is a
        // method, not a field.
        assertThrows(NoSuchMethodException.class, () -> r.getMethod(Sample.class, "hidden"));
        assertThrows(NoSuchFieldException.class, () -> r.setField(Sample.class, "size", sample, 1));
        // getNewInstance(Class) needs an accessible no-arg constructor.
        assertThrows(IllegalAccessException.class, () -> r.getNewInstance(StringUtils.class));
    }

    // ---------------------------------------------------------------- animation

    /** Advances the clock in 10 ms frames; with a paused Choreographer each step is one frame. */
    private static void runFor(long ms) {
        // Steps the main looper ten milliseconds at a time until at least ms has passed, so a
        // partial last step rounds up to a whole 10 ms.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void animation_translatesFadesAndNotifies() {
        // With the Choreographer paused, animation frames advance only as runFor moves the looper
        // clock.
        ShadowChoreographer.setPaused(true);
        AnimationInterface a = AnimationCommon.getCommom();
        View v = new View(app);
        boolean[] ended = {false};
        // All three 200 ms animations run on the same view at once. Halfway through, X must lie
        // strictly between start and end. After 400 ms the listener has fired and every property
        // sits at its end value.
        a.startTransXAnimation(v, 0, 100, 200, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ended[0] = true;
            }
        });
        // Y goes from 10 to -50, and alpha goes from 1 to 0.25 with deceleration.
        a.startTransYAnimation(v, 10, -50, 200);
        a.startAlphaAnima(v, 1f, 0.25f, AnimationUtil.DECELERATE, 200);
        runFor(100);
        assertFalse(ended[0]);
        assertTrue(v.getTranslationX() > 0 && v.getTranslationX() < 100);
        runFor(300);
        assertTrue(ended[0]);
        assertEquals(100f, v.getTranslationX(), 0f);
        assertEquals(-50f, v.getTranslationY(), 0f);
        assertEquals(0.25f, v.getAlpha(), 0f);

        // The XY variant runs X from its first to its second int and Y likewise.
        a.startTransXYAnimation(v, 0, 30, 0, 40, 200);
        runFor(400);
        assertEquals(30f, v.getTranslationX(), 0f);
        assertEquals(40f, v.getTranslationY(), 0f);
    }

    @Test
    public void animation_rotatesLinearlyForeverAndClearCancelsViewAnimation() {
        ShadowChoreographer.setPaused(true);
        AnimationInterface a = AnimationCommon.getCommom();
        View v = new View(app);
        Animator[] started = {null};
        // The listener captures the animator so the test can read its repeat settings from its
        // shadow.
        a.startRotateAnimation(v, 0f, 360f, 1000, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                started[0] = animation;
            }
        });
        // The first sample is taken after 50 ms, so the timing of the start frame drops out of the
        // difference.
        runFor(50);
        float first = v.getRotation();
        runFor(250);
        // Linear: 250 ms of a 1000 ms turn is 90 degrees, give or take one frame.
        assertEquals(first + 90f, v.getRotation(), 8f);
        // Robolectric plays INFINITE as one repeat; the requested count is kept on the shadow.
        assertEquals(ValueAnimator.INFINITE, shadowOf((ValueAnimator) started[0]).getActualRepeatCount());

        AlphaAnimation viewAnimation = new AlphaAnimation(0f, 1f);
        v.startAnimation(viewAnimation);
        // clearAnimation removes a view animation that was started with startAnimation.
        a.clearAnimation(v);
        assertNull(v.getAnimation());

        // a rotation started without a listener stops at clearAnimation too
        View spinner = new View(app);
        // clearAnimation also stops a running property rotation: after it, 200 more ms leave the
        // angle unchanged.
        a.startRotateAnimation(spinner, 0f, 360f, 1000);
        runFor(100);
        a.clearAnimation(spinner);
        float stopped = spinner.getRotation();
        runFor(200);
        assertEquals(stopped, spinner.getRotation(), 0f);
    }

    // ---------------------------------------------------------------- permission

    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void permission_requestsOnlyWhenNotGranted() {
        PermissionInterface p = PermissionCommon.getCommom();
        // A fresh Activity with nothing granted, so checkPermissions asks for the missing
        // permission with request code 100.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        p.checkPermissions(activity, STORAGE);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(100, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // A second Activity is used so that no earlier request is recorded on its shadow. With
        // storage granted, checkPermissions asks for nothing.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app).grantPermissions(STORAGE);
        p.checkPermissions(second, STORAGE);
        assertNull(shadowOf(second).getLastRequestedPermission());

        // Not granted and not an Activity: the request needs an Activity.
        shadowOf(app).denyPermissions(STORAGE);
        assertThrows(ClassCastException.class, () -> p.checkPermissions(app, STORAGE));
    }

    /**
     * A Context that is also the permission callback, so requestPermissionsResult can dispatch to
     * the Context it is given. It records the permissions that each callback reports.
     */
    public static class Callbacks extends ContextWrapper implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {
        final List<String> granted = new ArrayList<>();
        final List<String> denied = new ArrayList<>();

        Callbacks(Context base) {
            super(base);
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {
            granted.addAll(perms);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            denied.addAll(perms);
        }

        /**
         * Left empty, because the test reads only the granted and denied lists.
         */
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    @Test
    public void permission_resultIsDispatchedToContextCallbacks() {
        Callbacks callbacks = new Callbacks(app);
        // The results 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED, so CAMERA goes to
        // onPermissionsGranted and READ_CONTACTS goes to onPermissionsDenied.
        PermissionCommon.getCommom().requestPermissionsResult(callbacks, 100,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS},
                new int[]{0, -1});
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), callbacks.granted);
        assertEquals(Collections.singletonList(Manifest.permission.READ_CONTACTS), callbacks.denied);
    }
}

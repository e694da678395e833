/*
 * Static date and time helpers built on Calendar and SimpleDateFormat, working in the device's
 * default time zone. They convert between epoch seconds, epoch milliseconds, Date objects and
 * text, and build display labels such as today or tomorrow, weekday names, month-day strings and a
 * countdown held in a StopTimeEntity. Several label methods first format dates and then compare or
 * re-parse that text, so the patterns on both sides must stay in step. The short methods at the
 * end only delegate to the main helpers under other names.
 */
package com.draririo.app.util;

import android.text.TextUtils;

import com.draririo.app.R;
import com.draririo.app.entity.app.StopTimeEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	/**
	 * These static fields are shared scratch space. Each method that uses them assigns them before
	 * reading them within the same call, so they carry nothing from one call to the next.
	 */
	private static String currentYear;
	private static String currentMonth;
	private static String currentDay;
	private static String currentWeekday;
	/**
	 * Uses 24-hour HH. formatSeconds falls back to this pattern, and parseDateTimeToSeconds parses
	 * with it.
	 */
	public static final String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
	public static final String monthDayTimePattern = "MM-dd HH:mm:ss";

	/**
	 * Matches only this zone ID, ignoring case, so another zone with the same offset returns
	 * false.
	 */
	public static boolean isChinaTimeZone(){
		TimeZone timeZone = TimeZone.getDefault();
		if(timeZone.getID().equalsIgnoreCase("Asia/Shanghai"))
			return true;
		return false;
	}
	
	public static int getYear(long time){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c.get(Calendar.YEAR);
	}

	/**
	 * 获取当前年
	 */
	public static String getCurrentYear(){
		Calendar c = Calendar.getInstance();
		return String.valueOf(c.get(Calendar.YEAR));
	}

	/**
	 * 传入的 目标时间的秒数-当前时间毫秒数 ，如果比当前时间节点小 ，返回true
	 * @param targetTime 秒数
	 */
	public static boolean isPast(String targetTime) {
		// The input is in seconds and is scaled to milliseconds to compare with the clock.
		// Non-numeric or null text throws NumberFormatException, and a time equal to now returns
		// false.
		Long l = Long.parseLong(targetTime);
		l *= 1000;
		if (l < System.currentTimeMillis()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将 yyyy-MM-dd 格式的字符串解析为时间对象，失败返回 null
	 */
	public static Date parseDate(String date){
		// Without an explicit Locale the format uses the default locale, and a parse failure is
		// printed and turned into null.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			return format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null ;
	}

	/**
	 *  将时间转换成时间戳(标准返回值为秒数)
	 */
	public static long parseDateTimeToSeconds(String date){
		SimpleDateFormat format = new SimpleDateFormat(dateTimePattern);
		try {
			Date mDate = format.parse(date);
			return mDate.getTime()/1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// On a parse failure this returns the current time in seconds rather than an error value,
		// so callers cannot tell a bad string from now.
		return System.currentTimeMillis()/1000;
	}

	/** 将时间戳(秒数)转换为时间字符串 */
	public static String formatSeconds(String timeStampInSecond,String pattern) {
		// A null or empty pattern falls back to dateTimePattern. For example, "60" with the
		// default pattern gives one minute past the epoch, shown in the device zone.
		String finalPattern = TextUtils.isEmpty(pattern)?dateTimePattern:pattern;
		Long timeStamp = Long.parseLong(timeStampInSecond)*1000;
		SimpleDateFormat sdf = new SimpleDateFormat(finalPattern, Locale.CHINA);
		return sdf.format(new Date(timeStamp));
	}

	/**
	 * 获取今天日期  yyyy-MM-dd
	 */
	public static String getTodayString() {
		Calendar cal = Calendar.getInstance();
		currentYear = String.valueOf(cal.get(Calendar.YEAR));
		// Calendar.MONTH is 0-based, hence the +1. Values below 10 get a leading zero, so month
		// index 2 becomes "03".
		currentMonth = (cal.get(Calendar.MONTH) + 1 < 10) ? "0"
				+ (cal.get(Calendar.MONTH) + 1) : String.valueOf(cal.get(Calendar.MONTH) + 1);
		currentDay = (cal.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + cal.get(Calendar.DAY_OF_MONTH) :
				String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		return new StringBuilder().append(currentYear).append("-")
				.append(currentMonth).append("-").append(currentDay).toString();
	}

	/**
	 * 根据日期返回日期字符串 yyyy-MM-dd
	 */
	public static String getDateString(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		currentYear = String.valueOf(cal.get(Calendar.YEAR));
		currentMonth = (cal.get(Calendar.MONTH) + 1 < 10) ? "0" + (cal.get(Calendar.MONTH) + 1) :
				String.valueOf(cal.get(Calendar.MONTH) + 1);
		currentDay = (cal.get(Calendar.DAY_OF_MONTH) < 10) ? "0" + cal.get(Calendar.DAY_OF_MONTH) :
				String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		return new StringBuilder().append(currentYear).append("-")
				.append(currentMonth).append("-").append(currentDay).toString();
	}

	/**
	 * Any exception, including a null pattern or bad input, yields 0, unlike
	 * parseDateTimeToSeconds, which yields now.
	 */
	public static long parseSeconds(String date,String pattern){
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			Date mDate = format.parse(date);
			return mDate.getTime()/1000;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * @param futureTime 毫秒
	 */
	public static StopTimeEntity formatCountdown(long futureTime){
		StopTimeEntity entity = new StopTimeEntity();
		// Any input above 35 days in milliseconds gets this fixed single-line label.
		if(futureTime > 35*24*60*60*1000L ){
			entity.setFormatTimeString("30天+");
			entity.setSingleLine(true);
			return entity ;
		}else{
			// Peels off whole days, then hours, minutes and seconds by subtracting each unit in
			// turn. For example, 90061000 ms gives 1 day, then 3661000 left is 1 hour, then 61000
			// is 1 minute, then 1000 is 1 second.
			long day = futureTime / (24 * 60 * 60 * 1000);
			String dayStr = String.valueOf(day);
			futureTime = futureTime - day * 24 * 60 * 60 * 1000;
			long hour = (futureTime) / (60 * 60 * 1000);
			String hourStr = String.valueOf(hour);
			futureTime = futureTime - hour * 60 * 60 * 1000;
			long min = ((futureTime) / (60 * 1000));
			String minStr = String.valueOf(min);
			futureTime = futureTime - min * 60 * 1000;
			long sec = (futureTime) / 1000;
			String secStr = String.valueOf(sec);
			// Each branch shows the largest nonzero unit and the next one on a second line. If the
			// next unit is zero, only the first is shown on a single line, and smaller units are
			// dropped. With day 1 and hour 0 the label is just "1天", whatever the minutes.
			if(day > 0 && hour > 0){
				entity.setFormatTimeString(dayStr+ "天"+"\n"+hourStr+"小时");
				entity.setSingleLine(false);
				return entity;
			}else if(day > 0 && hour == 0){
				entity.setFormatTimeString(dayStr+ "天");
				entity.setSingleLine(true);
				return entity;
			}else if(hour > 0 && min > 0){
				entity.setFormatTimeString(hourStr + "小时" + "\n"  + minStr + "分钟" );
				entity.setSingleLine(false);
				return entity;
			} else if(hour > 0 && min == 0){
				entity.setFormatTimeString(hourStr + "小时" );
				entity.setSingleLine(true);
				return entity;
			} else if(min > 0 && sec > 0){
				entity.setFormatTimeString( minStr + "分钟" + "\n" + secStr + "秒" );
				entity.setSingleLine(false);
				return entity;
			}else if(min > 0 && sec == 0){
				entity.setFormatTimeString(minStr + "分钟" );
				entity.setSingleLine(true);
				return entity;
			} else{
				entity.setFormatTimeString(  secStr + "秒");
				entity.setSingleLine(true);
				return entity;
			}
		}
	}
	/**获取未来的 七天日期 start*/
	public static List<String> getNextSevenDates(){
		// Returns seven yyyy-MM-dd strings from today onward. Calendar.add rolls over month and
		// year ends.
		List<String> next7dates = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String today = dateFormat.format(calendar.getTime());
		next7dates.add(today);

		for (int i=0;i<6;i++){
			calendar.add(Calendar.DAY_OF_MONTH,1);
			next7dates.add(dateFormat.format(calendar.getTime()));
		}
		return next7dates;
	}

	/**
	 * 获取未来七天的标签：今天或星期几
	 * */
	public static List<String> getNextSevenDayLabels(){
		List<String> days = new ArrayList<>();
		List<String> dates = getNextSevenDates();
		for (String date : dates){
			// getTodayString reads the clock again on each pass. If midnight falls between the two
			// reads, the second entry gets the today label and the first gets a weekday.
			if (date.equals(getTodayString())){
				days.add(UiUtils.getString(R.string.today));
			}else {
				days.add(getWeekdayName(date));
			}
		}
		return days;
	}

	/**获取未来的 七天日期 end*/

	/**
	 * 获取年龄
	 */
	public static int getAge(Date date){
		// A null date gives 0. For example, a birth month and day of 5 and 20 against a current 5
		// and 10, thirty years apart, gives 30 and then 29, because the birthday has not come yet.
		// A birth date later in the current year gives -1.
		int age = 0;
		if(date != null){

			Calendar calendarNow = Calendar.getInstance();
			int nowYear = calendarNow.get(Calendar.YEAR);
			int nowMonth = calendarNow.get(Calendar.MONTH) + 1;
			int nowDate = calendarNow.get(Calendar.DATE);

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			int birthYear = calendar.get(Calendar.YEAR);
			int birthMonth = calendar.get(Calendar.MONTH) + 1;
			int birthDate = calendar.get(Calendar.DATE);

			int yearMinus = nowYear - birthYear;
			int monthMinus = nowMonth - birthMonth;
			int dateMinus = nowDate - birthDate;


			//如果年的差值大于0，加上年的差值
			if(yearMinus > 0){
				age += yearMinus;
			}

			if( monthMinus < 0 || ( monthMinus == 0 && dateMinus < 0) ){
				age--;
			}
		}
		return age;
	}

	/**
	 * 获取相对日详细描述
	 */
	public static String getRelativeDayText(long millis){
		// Turns both instants into local day numbers by adding the raw zone offset, which leaves
		// out daylight saving, and dividing by the day length. The difference then picks the
		// label.
		final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
		TimeZone timeZone = Calendar.getInstance().getTimeZone();
		int offset = timeZone.getRawOffset();
		long offsetMillis = System.currentTimeMillis() + offset;
		long day = offsetMillis / MILLIS_PER_DAY;
		long offsetMillis2 = millis + offset;
		long day2 = offsetMillis2 / MILLIS_PER_DAY;
		long dd = day2 - day;


		if(dd == 0){
			return UiUtils.getString(R.string.today);
		}else if(dd == 1){
			return UiUtils.getString(R.string.tomorrow);
		}else if(dd == 2){
			return UiUtils.getString(R.string.the_day_after_tomorrow);
		}else{
			// The index 10 is the space after "yyyy-MM-dd". Removing spaces leaves characters 5 to
			// 9 untouched, so substring(5, 10) is "MM-dd". Past days and days beyond the day after
			// tomorrow land here.
			String dateStr = formatSeconds(String.valueOf(millis / 1000), dateTimePattern);
			dateStr = dateStr.replaceAll(" ", "");
			return dateStr.substring(5, 10);
		}
	}

	//获取当前时间，带时区偏移
	public static String getCurrentTimestamp() {
		// ZZ appends a numeric offset such as +0800 after the local time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZZ");
		return sdf.format(new java.util.Date(System.currentTimeMillis()));
	}

	//将 yyyy-MM-dd HH:mm:ss 字符串解析为 Date，失败返回 null
	public static Date parseDateTime(String dateTime){
		// Unlike parseDate, any exception, including null input, gives null without printing
		// anything.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			return df.parse(dateTime);
		} catch (Exception e) {
			return null;
		}
	}

	//获取今天的月-日
	public static String getCurrentMonthDay(){
		Calendar c = Calendar.getInstance();
		// No zero padding. In Chinese the month and day resource strings follow each number,
		// otherwise the result is "M/d", so month index 2, day 5 gives "3/5".
		currentMonth = String.valueOf(c.get(Calendar.MONTH)+1);
		currentDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		StringBuilder dd = new StringBuilder()
				.append(currentMonth)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.month):"/")
				.append(currentDay)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.day):"");
		return dd.toString();
	}

	//格式化为 月-日
	public static String formatMonthDay(String date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, c keeps the current time, so the result is today's month-day, not
			// an error.
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		currentMonth = String.valueOf(c.get(Calendar.MONTH)+1);
		currentDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		StringBuilder dd = new StringBuilder()
				.append(currentMonth)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.month):"/")
				.append(currentDay)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.day):"");
		return dd.toString();
	}

	//由时间对象得到格式化后的月-日
	public static String formatMonthDay(Date date){
		// Same layout as the String overload, taken straight from the Date.
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		currentMonth = String.valueOf(c.get(Calendar.MONTH)+1);
		currentDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		StringBuilder dd = new StringBuilder()
				.append(currentMonth)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.month):"/")
				.append(currentDay)
				.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.day):"");
		return dd.toString();
	}

	/**
	 * 获取某年某月有多少天
	 * @param month 这是真正的月份数字，和0-11表示月份的数字不一样
	 */
	public static int getDaysInMonth(int year,int month){
		Calendar c = Calendar.getInstance();
		// Month index month with day 0 rolls back to the last day of the index before it, which is
		// the real month given. For example, month=2 sets index 2 (March), day 0, which becomes
		// the last day of February, so 28 or 29.
		c.set(year,month,0);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	//获取指定时间的号数
	public static int getDayOfMonth(long time){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return c.get(Calendar.DAY_OF_MONTH);
	}

	public static String getCurrentHour(){
		Calendar c = Calendar.getInstance();
		return String.valueOf(c.get(Calendar.HOUR_OF_DAY));
	}

	public static Date getDateThirtyDaysAgo(){
		Calendar c = Calendar.getInstance();
		// Keeps the current time of day, only moving the date back.
		c.add(Calendar.DATE, -30);
		return c.getTime();
	}

	/**
	 * 获取前一天时间
	 */
	public static Date getPreviousDay(Date date){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE,-1);
		return c.getTime();
	}

	public static String getCurrentMinute(){
		Calendar c = Calendar.getInstance();
		return String.valueOf(c.get(Calendar.MINUTE));
	}

	public static int getMonth(long time){
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// Returns the 0-based Calendar month, unlike the 1-based month getDaysInMonth takes.
		return c.get(Calendar.MONTH);
	}

	public static String getCurrentSeconds(){
		// Epoch seconds as text, the unit isPast and formatSeconds expect.
		return String.valueOf(System.currentTimeMillis()/1000);
	}

	/**
	 * 获取后一天时间
	 */
	public static Date getNextDay(Date date){
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, 1);
		return c.getTime();
	}

	/**获取未来七天的 月-日*/
	public static List<String> getNextSevenMonthDays(){
		List<String> days = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		// Builds unpadded month-day labels for today and the next six days, in the same layout as
		// formatMonthDay.
		for (int i=0;i<7;i++){
			currentYear = String.valueOf(calendar.get(Calendar.YEAR));
			currentMonth = String.valueOf(calendar.get(Calendar.MONTH)+1);
			currentDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			StringBuilder dd = new StringBuilder()
					.append(currentMonth)
					.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.month):"/")
					.append(currentDay)
					.append(LanguageUtils.isChinese(UiUtils.getContext())?UiUtils.getString(R.string.day):"");
			days.add(dd.toString());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		return days;
	}

	public static String getDayLabel(long seconds){
		Date date = new Date(seconds * 1000);
		Calendar calendar = Calendar.getInstance();
		// Sets the calendar to today's local midnight. The input seconds are compared against the
		// half-open windows today, tomorrow and the day after.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date today =  calendar.getTime();
		// Each window is a fixed 24 hours from the previous boundary.
		Date tomorrow = new Date(today.getTime()+(3600*24*1000));
		Date theDayAfter = new Date(tomorrow.getTime()+(3600*24*1000));
		if(!date.before(today) && date.before(tomorrow)){
			return UiUtils.getString(R.string.today);
		}else if(!date.before(tomorrow) && date.before(theDayAfter)){
			return UiUtils.getString(R.string.tomorrow);
		}else if(!date.before(theDayAfter) && date.before(new Date(theDayAfter.getTime()+(3600*24*1000)))){
			return UiUtils.getString(R.string.the_day_after_tomorrow);
		}else{
			// Earlier days and later ones fall here with zero padding, so month 3, day 5 gives
			// "03月05日".
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日",Locale.CHINA);
			return format.format(date);
		}
	}

	//由年月日数据组装成星期几
	public static String getWeekdayName(String date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(format.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String weekDay = "";
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one of these checks
		// matches. After a parse failure c holds now, so today's weekday is returned.
		if(c.get(Calendar.DAY_OF_WEEK) == 1){
			weekDay = weekDay + UiUtils.getString(R.string.sunday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 2){
			weekDay = weekDay + UiUtils.getString(R.string.monday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 3){
			weekDay = weekDay + UiUtils.getString(R.string.tuesday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 4){
			weekDay = weekDay + UiUtils.getString(R.string.wednesday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 5){
			weekDay = weekDay + UiUtils.getString(R.string.thursday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 6){
			weekDay = weekDay + UiUtils.getString(R.string.friday);
		}
		if(c.get(Calendar.DAY_OF_WEEK) == 7){
			weekDay = weekDay + UiUtils.getString(R.string.saturday);
		}
		return weekDay;
	}

	/**
	 * 获取当前星期几
	 */
	public static String getCurrentWeekdayName(){
		Calendar c = Calendar.getInstance();
		// All seven Calendar values are covered, so the string number is always replaced by a
		// resource string.
		currentWeekday = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

		if("1".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.sunday);
		}else if("2".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.monday);
		}else if("3".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.tuesday);
		}else if("4".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.wednesday);
		}else if("5".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.thursday);
		}else if("6".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.friday);
		}else if("7".equals(currentWeekday)) {
			currentWeekday = UiUtils.getString(R.string.saturday);
		}
		return currentWeekday;
	}

	// The names the screens call some of these by.
	public static String getToday() {
		// This method and those below add no logic of their own, each returning its target's
		// result unchanged.
		return getTodayString();
	}

	public static String today() {
		return getTodayString();
	}

	/**
	 * Checks only the time zone ID, not the device's location.
	 */
	public static boolean isInChina() {
		return isChinaTimeZone();
	}

	public static String currentTime() {
		return getCurrentTimestamp();
	}

	public static String getCurrentTime() {
		return getCurrentTimestamp();
	}

	/**
	 * Takes milliseconds, like formatCountdown.
	 */
	public static StopTimeEntity formatStopTime(long millis) {
		return formatCountdown(millis);
	}

	public static StopTimeEntity getStopTime(long millis) {
		return formatCountdown(millis);
	}

	/**
	 * Takes epoch seconds as text, and a null or empty pattern means dateTimePattern.
	 */
	public static String formatTimestamp(String timeStampInSecond, String pattern) {
		return formatSeconds(timeStampInSecond, pattern);
	}
}

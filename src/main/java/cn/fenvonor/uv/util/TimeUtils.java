/*
 * Formats the current moment, or a given one, as strings using android.text.format.Time patterns.
 * Every method first resets one shared static Time object and then formats it. Each result
 * therefore comes from the set call made just before it in the same method.
 */
package cn.fenvonor.uv.util;

import android.text.format.Time;

public class TimeUtils {
	
	public static final String _DEFAULT_DATE_FORMAT = "%Y-%m-%d";
	public static final String _DEFAULT_TIME_FORMAT = "%H:%M:%S";
	public static final String _FULL_TIME_FORMAT = "%Y-%m-%d %H:%M:%S";
	
	public static final String _MONTH_AND_DAY_CHINESE = "%m月%d日";
	public static final String _YEAR_AND_MONTH_AND_DAY_CHINESE = "%Y年%m月%d日";
	
	private static Time time = new Time();
	
	public static String getTime(){
		time.setToNow();
		return time.format(_DEFAULT_TIME_FORMAT);
	}
	
	public static String getDate(){
		time.setToNow();
		// format3339 with allDay true yields only the date part in RFC 3339 form, YYYY-MM-DD.
		return time.format3339(true);
	}
	
	public static String getFullTime(){
		time.setToNow();
		return time.format(_FULL_TIME_FORMAT);
	}
	
	public static Long getTimeMillis(){
		time.setToNow();
		return time.toMillis(false);
	}
	
	public static String getRequestTime(){
		time.setToNow();
		// Seconds since the epoch as a string. For example, 1500000000123 ms becomes "1500000000".
		return String.valueOf(time.toMillis(false) / 1000);
	}
	
	public static String format(Long rawTime, String format){
		time.set(rawTime);
		return time.format(format);
	}
	
	public static String format(int year, int month, int day, String format){
		// Time.set takes day, month, year in that order, and its month is zero-based, so callers
		// pass 0 for January.
		time.set(day, month, year);
		return time.format(format);
	}
}

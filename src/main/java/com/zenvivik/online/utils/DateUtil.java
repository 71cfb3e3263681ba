/*
 * Formats and parses date strings with SimpleDateFormat in the device's default locale and time
 * zone, converts epoch-millisecond strings to text, reads parts of the current time, and turns a
 * past timestamp into a relative Chinese label. Each helper builds a fresh formatter per call and
 * keeps no shared state, so calls may come in any order. The string helpers build on parse and
 * format, and most of them return an empty string for bad input.
 */
package com.zenvivik.online.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>
 * Title: DateUtil.java
 * </p>
 * 
 * <p>
 * Description: 日期工具类
 * </p>
 * 
 */
public final class DateUtil {
	/**
	 * Default patterns read by the helpers below; these fields are not final, so reassigning one
	 * changes the output of every method that uses it.
	 */
	public static String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
	public static String YYYYMMDD = "yyyy-MM-dd";

	public static String format(Date date, String pattern) {
		DateFormat format = new SimpleDateFormat(pattern);
		return format.format(date);
	}

	public static Date parse(String date, String pattern) throws ParseException {
		DateFormat format = new SimpleDateFormat(pattern);
		return format.parse(date);
	}

	/**
	 * The input must match YYYYMMDDHHMMSS whatever output format is asked for; a value ending in "
	 * 14:30:00" with "HH:mm" gives "14:30". Null, empty or unparseable input gives "".
	 */
	public static String getCommonFormatDate(String date, String format) {
		String dateStr = "";
		if (date != null && !"".equals(date)) {
			Date d = null;
			try {
				d = parse(date, YYYYMMDDHHMMSS);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
			dateStr = format(d, format);
		}
		return dateStr;
	}
	
	public static String getDateFromLong(String date){
		String dateStr = "";
		if(TextUtils.isEmpty(date)){
			return dateStr;
		}
		// The string must hold epoch milliseconds; a non-numeric value throws
		// NumberFormatException, which is not caught here.
		long dateL = Long.valueOf(date);
		dateStr = format(new Date(dateL), YYYYMMDD);
		return dateStr;
		
	}
	
	
	public static String getDateFromLong2(String date){
		String dateStr = "";
		if(TextUtils.isEmpty(date)){
			return dateStr;
		}
		// Same conversion as getDateFromLong but keeps the time of day.
		long dateL = Long.valueOf(date);
		dateStr = format(new Date(dateL), YYYYMMDDHHMMSS);
		return dateStr;
		
	}

	//获取当前时间
	//获取年
	public static int getNowYear() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.YEAR);//获取当前年份
	}

	//获取月
	public static int getNowMonth() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.MONTH)+1;//获取当前月份,月份从0开始所以应该加1；
	}

	//获取日
	public static int getNowDay() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.DAY_OF_MONTH);//获取当前日期
	}

	//获取小时
	public static int getNowHour() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.HOUR_OF_DAY);//获取当前小时
	}

	//获取分
	public static int getNowMinute() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.MINUTE);//获取分
	}

	//获取秒
	public static int getNowSecond() {
		Calendar calendar = Calendar.getInstance();//创建一个日历对象
		return calendar.get(Calendar.SECOND);//获取秒
	}

	/**
	 * @Description: 根据时间返回友好显示格式：刚刚、分钟前、小时前、昨天、前天、今年内、今年以前
	 * @return String
	 */
	public static String getFriendlyDate(String dateString, String pattern) {
		try {
			Date d = parse(dateString, pattern);
			DateFormat format1 = new SimpleDateFormat("HH:mm");
			String hhmm = format1.format(d);
			DateFormat format2 = new SimpleDateFormat("MM-dd");
			String MMdd = format2.format(d);
			DateFormat format3 = new SimpleDateFormat("MM-dd HH:mm");
			String MMddHHmm = format3.format(d);
			DateFormat format4 = new SimpleDateFormat("yyyy-MM-dd");
			String YYYYMMdd = format4.format(d);


			// Both instants are cut to whole seconds, so mc is the elapsed time in seconds.
			long cDate = System.currentTimeMillis() / 1000;
			long mDate = d.getTime() / 1000;
			long mc = (cDate - mDate);
			String myDate;
			// A future time gives a negative mc and falls back to MM-dd HH:mm. Buckets go by
			// elapsed seconds, not calendar days: 150 s gives 150/60 = 2 "分钟前", 7200 s gives
			// "2小时前", and 30 hours lands in the second-day bucket, giving "昨天 " plus HH:mm.
			if (mc < 0) {
				myDate = MMddHHmm;
			} else if (mc <= 60) {
				myDate = "刚刚";
			} else if (mc <= 3600) {
				myDate = (int) (mc / 60) + "分钟前";
			} else if (mc <= 60 * 60 * 24) {
				myDate = (int) (mc / 3600) + "小时前";
			} else if (mc <= 60 * 60 * 24 * 2) {
				myDate = "昨天 " + hhmm;
			} else if (mc <= 60 * 60 * 24 * 3) {
				myDate = "前天 " + hhmm;
			} else if (mc <= 60 * 60 * 24 * 365) {
				myDate = MMddHHmm;
			} else {
				myDate = YYYYMMdd;
			}
			return myDate;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return "";
			} catch (Exception te) {
				te.printStackTrace();
				return "";
			}
		}
	}
	/***
	 * 比较两个时间，第一个是不是大于第二个，
	 * @param time1
	 * @param time2
	 * @return -1:参数为空或解析失败，0:老时间，1:相等， 2:新时间
	 */
	public static int compareDate(String time1, String time2) {
		int result = -1;
		if (time1 != null && time2 != null) {
			// Both inputs are logged at error level on every call where neither is null.
			Log.e("time1-----", time1);
			Log.e("time2-----", time2);
			try {
				// DateFormat.parse(String) stops after the date, so trailing text such as a time
				// of day is ignored and the comparison is by day only.
				SimpleDateFormat sdf = new SimpleDateFormat(YYYYMMDD);
				Date date1 = sdf.parse(time1);
				Date date2 = sdf.parse(time2);
				if (date1.getTime() < date2.getTime()) {
					result = 0;
				} else if (date1.getTime() == date2.getTime()) {
					result = 1;
				} else if (date1.getTime() > date2.getTime()) {
					result = 2;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return result;
	}

	/***
	 * 获取当前年月日时分秒
	 *
	 * @return
	 */
	public static String getCurrentDay() {

		return format(new Date(), DateUtil.YYYYMMDDHHMMSS);
	}
	public static String getCurrentDay(String pattern) {
		return format(new Date(), pattern);
	}

	/**
	 * 把long型装换成指定格式的时间字符串
	 *
	 * @param date
	 *            日期，long型
	 * @param formatString
	 *            转换格式，format格式。如时分秒，"yyyy-MM-dd HH:mm:ss"
	 */
	public static String longToString(long date, String formatString) {
		Date dat = new Date(date);
		// The calendar only carries the instant through; the text depends on formatString and the
		// default time zone.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(dat);
		SimpleDateFormat format = new SimpleDateFormat(formatString);
		String sb = format.format(gc.getTime());
		return sb;
	}

}

package com.quicksdk.apiadapter.guaimaoyouxi;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeUtils {

	/**
	 * 补充方法：传入时间戳获取年龄
	 *
	 * @param time 生日时间戳（秒）
	 * @return 年龄
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getAgeFromBirthTime(long time) {
		// The timestamp is in seconds, but Date takes milliseconds. For example, 86400 becomes
		// 86400000. The date is formatted in the device's default time zone.
		Date birthDate = new Date(time * 1000);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String birthday = dateFormat.format(birthDate);
		return getAgeFromBirthTimeWithSplit(birthday);
	}


	/**
	 * 通过月日信息获取年龄信息
	 *
	 * @param birthTime 生日，格式19900801
	 * @return 年龄
	 */
	public static int getAgeFromBirthTime(String birthTime) {
		// Takes the first 4 characters as the year, the next 2 as the month and the rest as the
		// day, so "19900801" becomes "1990-08-01". Input shorter than 6 characters throws
		// StringIndexOutOfBoundsException.
		birthTime = birthTime.substring(0, 4) + "-" + birthTime.substring(4, 6) + "-" + birthTime.substring(6, birthTime.length());
		return getAgeFromBirthTimeWithSplit(birthTime);
	}
	
	/**
	 * 通过月日信息获取年龄信息
	 *
	 * @param ymd 生日，格式0001-01-01
	 * @return 年龄
	 */
	public static int getAgeFromBirthTimeWithSplit(String ymd) {
		int age = 0;
		
        ymd = ymd.trim();
        String[] split = ymd.split("-");
        
        // A part that is not a number throws NumberFormatException. Input with fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]);
        int day = Integer.parseInt(split[2]);
        
        // 获得当前日期的月日
        Calendar c = Calendar.getInstance();
        int yearNow = c.get(Calendar.YEAR);
        int monthNow = c.get(Calendar.MONTH) + 1; // 0,11，1到12
        int dayNow = c.get(Calendar.DAY_OF_MONTH);
        
        // The result is the full years: the year difference less 1, plus 1 once this year's birth
        // month and day are reached. A birth this year or later gives 0. For example, born
        // 1990-08-01 gives 34 on 2024-08-01 and 33 on 2024-07-31.
        age = yearNow - year - 1;// 获取年龄
        int monthMinus = monthNow - month;// 当前月减去生日月
        int dayMinus = dayNow - day;// 当前天减去生日日

        if (age >= 0) { // 相减的结果为负数代表还没过这个 月或者日

            if (age == 0) {
                if (monthMinus < 0) {
                    age = 0;
                } else if (monthMinus == 0) {
                    if (dayMinus < 0) {
                        age = 0;
                    } else if (dayMinus >= 0){
                        age = 1;
                    }

                } else if (monthMinus > 0){
                    age = 1;
                }
            } else if (age > 0) {
                if (monthMinus < 0) {

                } else if (monthMinus == 0) {
                    if (dayMinus >= 0) {
                        age += 1;
                    }

                } else if (monthMinus > 0){
                    age += 1;
                }
            }

           
        } else if (age < 0) {
            age = 0;
        }
		
		return age;
	}
}

/*
 * Checks that AgeUtils gives the same age for a birthday given as epoch seconds, as yyyyMMdd
 * digits or as yyyy-MM-dd, and that the age goes up exactly on the birthday.
 */
package com.quicksdk.apiadapter.guaimaoyouxi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AgeUtilsTest {

	/** The three forms' answer for a birthday that many years and days from today. */
	private static int age(int years, int days) {
		Calendar birth = Calendar.getInstance();
		birth.add(Calendar.DAY_OF_MONTH, days);
		birth.add(Calendar.YEAR, years);
		int fromSeconds = AgeUtils.getAgeFromBirthTime(birth.getTimeInMillis() / 1000);
		int fromDigits = AgeUtils.getAgeFromBirthTime(new SimpleDateFormat("yyyyMMdd").format(birth.getTime()));
		int fromSplit = AgeUtils.getAgeFromBirthTimeWithSplit(new SimpleDateFormat("yyyy-MM-dd").format(birth.getTime()));
		assertEquals(fromSeconds, fromDigits);
		assertEquals(fromSeconds, fromSplit);
		return fromSeconds;
	}

	@Test
	public void ageStepsUpOnTheBirthday() {
		// A birthday 30 years ago tomorrow gives one year less than a birthday 30 years ago today.
		assertEquals(age(-30, 1) + 1, age(-30, 0));
		assertEquals(30, age(-30, 0));
		assertEquals(0, age(0, 0));
		// A birthday a year in the future is expected to give 0, not a negative age.
		assertEquals(0, age(1, 0));
	}

	@Test(expected = StringIndexOutOfBoundsException.class)
	public void tooShortInputThrows() {
		AgeUtils.getAgeFromBirthTime("1990");
	}
}

package com.game.good.common;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Common {
	public static final String VALUE_NULL = "null";
	public static final String VALUE_TRUE = "true";
	public static final String VALUE_FALSE = "false";


	/**
	 * Shifts each character by the key character at the same position, cycling through the key; an
	 * empty key throws on the first character. Sums wrap at 65536, so only decrypt with the same
	 * key restores the text.
	 */
	public static String encrypt(String str, String key) {
		StringBuffer encryptedStr = new StringBuffer();
		int keyPosition = 0;
		for (int i = 0; i < str.length(); i++) {
			encryptedStr.append((char) (str.charAt(i)+key.charAt(keyPosition)));
			keyPosition++;
			if (key.length() <= keyPosition){
				keyPosition = 0;
			}
		}
		return encryptedStr.toString();
	}

	public static String decrypt(String str, String key) {
		StringBuffer decryptedStr = new StringBuffer();
		int keyPosition = 0;
		for (int i = 0; i < str.length(); i++) {
			decryptedStr.append((char) (str.charAt(i)-key.charAt(keyPosition)));
			keyPosition++;
			if (key.length() <= keyPosition){
				keyPosition = 0;
			}
		}
		return decryptedStr.toString();
	}

	/*
	 * Replace string with the specified old string to another specified
	 * string.
	 */
	public static String replaceString(String str, String oldStr, String newStr) {
		StringBuffer text = new StringBuffer();
		int length = str.length();
		int oldStrLength = oldStr.length();
		// Matches are not re-scanned, so replacing "aa" in "aaa" yields one replacement plus a
		// trailing 'a'. An empty oldStr matches at every step without advancing i, so it never
		// terminates.
		for (int i=0;i<length;) {
			int cursor = i + oldStrLength;
			// Too few characters remain for a match, so the rest is copied one character at a
			// time.
			if (cursor>length) {
				text.append(str.charAt(i));
				i++;
				continue;
			}
			boolean match = true;
			for (int j=0;j<oldStrLength;j++) {
				if (str.charAt(i+j) != oldStr.charAt(j)) {
					text.append(str.charAt(i));
					i++;
					match = false;
					break;
				}
			}
			if (match==true) {
				text.append(newStr);
				i += oldStrLength;
			}
		}
		return text.toString();
	}


	/*
	 * Divide string into array with the specified token string.
	 * Empty values at the end are kept.
	 *
	 * When limit value is greater than zero,
	 * splitting stops after that many tokens and the rest of the string
	 * becomes the last element.
	 */
	public static String[] splitString(String str, String token, int limit) {
		ArrayList<String> list = new ArrayList<String>();
		StringBuffer text = new StringBuffer();
		int length = str.length();
		int tokenStrLength = token.length();
		int i;
		// An empty token never advances i, so the loop never ends.
		for (i=0;i<length;) {
			int cursor = i + tokenStrLength;
			if (cursor>length) {
				break;
			}
			boolean match = true;
			for (int j=0;j<tokenStrLength;j++) {
				if (str.charAt(i+j) != token.charAt(j)) {
					text.append(str.charAt(i));
					i++;
					match = false;
					break;
				}
			}
			if (match==true) {
				list.add(text.toString());
				text = new StringBuffer();
				i = cursor;
				// With limit 2, "a,b,c,d" on "," gives ["a","b","c,d"]: limit counts delimited
				// tokens, plus one remainder element.
				if (limit > 0 && list.size() >= limit){
					break;
				}
			}
		}
		//append the remaining characters
		for (;i<length;i++) {
			text.append(str.charAt(i));
		}
		// Always added, so an empty input gives one empty element and a trailing token gives a
		// trailing "".
		list.add(text.toString());
		return list.toArray(new String[0]);
	}

	/*
	 * Join an array of strings into a single string with the specified token string.
	 */
	public static String joinStringArray(String data[], String token) {
		StringBuffer joinedStr = new StringBuffer();
		for (int i=0;i<data.length;i++) {
			joinedStr.append(data[i]);
			if (i<data.length-1) {
				joinedStr.append(token);
			}
		}
		return joinedStr.toString();
	}

	/*
	 * Join an array of integer into a single string with the specified token string.
	 */
	public static String joinIntegerArray(int data[], String token) {
		StringBuffer joinedStr = new StringBuffer();
		for (int i=0;i<data.length;i++) {
			joinedStr.append(data[i]);
			if (i<data.length-1) {
				joinedStr.append(token);
			}
		}
		return joinedStr.toString();
	}
	
	/*
	 * Split a string into an array of integer with the specified token string.
	 */
	public static int[] splitToIntegerArray(String str, String token) {
		// Unlike splitString, the token is a regular expression here; -1 keeps trailing empty
		// parts, which then make parseInt throw.
		String[] stringArray = str.split(token,-1);
		int[] values = new int[stringArray.length];
		for(int i=0;i<stringArray.length;i++) {
			values[i] = Integer.parseInt(stringArray[i]);
		}
		return values;
	}
	
	/*
	 * Join an array of long into a single string with the specified token string.
	 */
	public static String joinLongArray(long data[], String token) {
		StringBuffer joinedStr = new StringBuffer();
		for (int i=0;i<data.length;i++) {
			joinedStr.append(data[i]);
			if (i<data.length-1) {
				joinedStr.append(token);
			}
		}
		return joinedStr.toString();
	}
	
	/*
	 * Split a string into an array of long with the specified token string.
	 */
	public static long[] splitToLongArray(String str, String token) {
		String[] stringArray = str.split(token,-1);
		long[] values = new long[stringArray.length];
		for(int i=0;i<stringArray.length;i++) {
			values[i] = Long.parseLong(stringArray[i]);
		}
		return values;
	}

	/*
	 * Join an array of boolean into a single string with the specified token string.
	 */
	public static String joinBooleanArray(boolean data[], String token) {
		String stringArray[] = new String[data.length];
		for (int i=0;i<data.length;i++) {
			stringArray[i] = convertBooleanToString(data[i]);
		}
		return joinStringArray(stringArray, token);
	}

	/*
	 * Split a string into an array of boolean with the specified token string.
	 */
	public static boolean[] splitToBooleanArray(String str, String token) {
		String[] stringArray = str.split(token,-1);
		boolean[] values = new boolean[stringArray.length];
		for(int i=0;i<stringArray.length;i++) {
			values[i] = convertStringToBoolean(stringArray[i]);
		}
		return values;
	}

	/*
	 * Convert boolean to string.
	 */
	public static String convertBooleanToString(boolean value) {
		if (value==true) {
			return VALUE_TRUE;
		} else {
			return VALUE_FALSE;
		}
	}

	/*
	 * Convert string to boolean.
	 */
	public static boolean convertStringToBoolean(String value) {
		// Anything other than "true", including "null", reads as false; a null value throws.
		if (value.equals(VALUE_TRUE)) {
			return true;
		} else if(value.equals(VALUE_FALSE)) {
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Rotates the first length entries left by degree; entries at index length and beyond stay in
	 * place.
	 */
	public static String[] shiftLeftStringArray(String value[], int degree, int length) {
		return shiftRightStringArray(value, -degree, length);
	}

	public static String[] shiftRightStringArray(String value[], int degree, int length) {
		String newValue[] = new String[value.length];
		for(int i=0;i<value.length;i++) {
			if (i<length) {
				// Java's % keeps the sign, so a negative result is moved into range: with length 4
				// and degree -1, index 0 goes to -1 + 4 = 3. length 0 with a non-empty array
				// throws on division.
				int to = (i+degree)%length;
				if (to<0) {
					to+=length;
				}
				newValue[to] = value[i];
			} else {
				newValue[i] = value[i];
			}
		}
		return newValue;
	}
	
	public static String getDateTimeString() {
		// java.sql.Date still carries the full time, so the hours and minutes are formatted.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat =
				new SimpleDateFormat("MM/dd/yyyy HH:mm");
		return simpleDateFormat.format(date);
	}

	public static String getTimeString() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat =
				new SimpleDateFormat("MM-dd-yyyy (EE) HH:mm:ss.SSS zz");
		return simpleDateFormat.format(date);
	}

}

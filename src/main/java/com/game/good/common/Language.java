package com.game.good.common;

public class Language {
	public static String DEFAULT = "default";				//Default Locale
	public static String DE = "de";							//German
	public static String JA = "ja"; 						//Japanese
}

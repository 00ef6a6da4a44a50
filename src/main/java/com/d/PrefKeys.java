/*
 * Collects string names for preference files and for the keys stored in them, plus one shared
 * boolean flag. Every field is public static and not final, so any code in the process can read or
 * reassign it at runtime.
 */
package com.d;

public class PrefKeys {

	/**
	 * Names ending in Pref are paired in their groups with Key names that are meant to be looked
	 * up inside them.
	 */
	public static String  messageDeliveryPref = "messagedelivery";
	public static String messageKey = "MSG";


	public static String saveRadioIntervalKey = "SAVE_RADIO_INTERVAL";

	public static String targetDataPref = "targetdata";

	public static String systemDataPref = "systemdata";

	/**
	 * Shared across the whole process and false until some caller assigns it.
	 */
	public static boolean checkingEnabled ;

	public static String savedKey = "SAVED";

	public static String savedResetKey = "SAVED_RESET";	

	public static String dateKey = "date";

	public static String textFontKey = "DATA_TEXT_FONT";
	public static String textColorKey = "DATA_TEXT_COLOR";
	public static String textSizeKey = "DATA_TEXT_SIZE";
	public static String sizeSeekbarKey = "SIZE_SEEKBAR";
	public static String textColorPref = "text_color";
	public static String fontTextKey = "FONT_TEXT";
	public static String colorKey = "color";
	public static String imagePathPref = "iamegpath";
	public static String imagePathKey = "image_path";
	

	public static String getDataPref = "getdata";
	/**
	 * A plain static string like the rest, so changing it at runtime redirects every later lookup
	 * that uses it.
	 */
	public static String prefsName = "my_prefrence" ;

	public static String passwordTextKey = "password_text";
	public static String checkingKey = "CHECKING";
	public static String checkingPrefKey = "CHECKING_PREF";
	public static String customKey = "CUSTOM_KEY";
	public static String customKeyString = "CUSTOM_KEY_STRING";

	public static String setQuestionPrefKey = "SETQUESTIOANPREF";
	public static String setQuestionStringKey = "SETQUESTIONSTRING";
	public static String setQuestionAnswerKey = "SETQUESTIONSTRING_ANSWER";

	public static String passwordLatestKey = "PASSWORD_LATEST";

}

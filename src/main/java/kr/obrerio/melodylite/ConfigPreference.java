package kr.obrerio.melodylite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 설  명 : 설정화면에서 변경된 옵션값을 처리하는 클래스
 */
public class ConfigPreference {
	
	private final String PREF_NAME = "melody.pref";
	
	public static final String SOUNDFLAG = "SOUNDFLAG";				// boolean 사운드
	public static final String INTROFLAG = "INTROFLAG";				// boolean 인트로
	public static final String NOTENAME = "NOTENAME";				// int 음표이름 표기방법
	public static final String RECOGNIFLAG = "RECOGNIFLAG";			// boolean 어려운음계 인식여부
	public static final String LANGTYPE = "LANGTYPE";				// String 언어설정
	public static final String CARDCOUNT = "CARDCOUNT";				// int 쪽지개수
	
	public static final String S_N_01 = "S_N_01";
	public static final String S_N_02 = "S_N_02";
	public static final String S_N_03 = "S_N_03";
	public static final String S_N_04 = "S_N_04";
	public static final String S_N_05 = "S_N_05";
	public static final String S_N_06 = "S_N_06";
	
	public static final String S_C_01 = "S_C_01";
	public static final String S_C_02 = "S_C_02";
	public static final String S_C_03 = "S_C_03";

	/**
	 * Static, so every instance reads and writes through the context of the most recently
	 * constructed one.
	 */
	static Context mContext;
	
	public ConfigPreference(Context c) {
		mContext = c;
	}

	/**
	 * 문자열 데이터를 Preferences에 저장한다.
	 */
	public void put(String key, String value) {
		// commit writes synchronously and blocks the caller until the value is stored.
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * boolean 데이터를 Preferences에 저장한다.
	 */
	public void put(String key, boolean value) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * int 데이터를 Preferences에 저장한다.
	 */
	public void put(String key, int value) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * String 데이터를 preferences에서 불러온다.
	 * 
	 */
	public String getValue(String key, String dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			// If this key holds a value of another type, getString throws ClassCastException, and
			// the default is returned instead.
			return pref.getString(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}

	/**
	 * int 데이터를 preferences에서 불러온다.
	 * 
	 */
	public int getValue(String key, int dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			// A key stored with a different type returns the default instead of throwing.
			return pref.getInt(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}

	/**
	 * boolean 데이터를 preferences에서 불러온다.
	 * 
	 */
	public boolean getValue(String key, boolean dftValue) {
		SharedPreferences pref = mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		try {
			// A mismatched type, e.g. a String under SOUNDFLAG, yields the default.
			return pref.getBoolean(key, dftValue);
		} catch (Exception e) {
			return dftValue;
		}
	}
}

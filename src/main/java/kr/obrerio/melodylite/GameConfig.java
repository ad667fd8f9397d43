/*
 * Keeps game settings in fields of the Android Application subclass, so any part of the app that
 * reaches the application object reads and writes the same values through plain getters and
 * setters. Values start at these defaults each time the process starts.
 */
package kr.obrerio.melodylite;

import android.app.Application;

public class GameConfig extends Application {

	private int langType = 1;	
	private boolean soundFlag = false;
	private boolean soundReco = false;

	private int noteType = 1;
	private int cardCnt = 5;
	
	public int getLangType(){
		return langType;
	}
	
	public void setLangType(int langType){
		this.langType = langType;
	}
	
	public boolean isSoundFlag() {
		return soundFlag;
	}
	
	public void setSoundFlag(boolean soundFlag) {
		this.soundFlag = soundFlag;
	}

	public boolean isSoundReco() {
		return soundReco;
	}
	
	public void setSoundReco(boolean soundReco) {
		this.soundReco = soundReco;
	}
	
	public int getNoteType(){
		return noteType;
	}
	
	public void setNoteType(int noteType){
		this.noteType = noteType;
	}
	
	public int getCardCnt(){
		return cardCnt;
	}
	
	public void setCardCnt(int cardCnt){
		this.cardCnt = cardCnt;
	}
}

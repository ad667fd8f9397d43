/*
 * Scales coordinates proportionally between a virtual design size and the screen size, held in
 * static fields shared by every instance; setSize must run before any conversion.
 */
package kr.obrerio.melodylite;

public class ScreenConfig {

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int VIRTUAL_WIDTH;
	public static int VIRTUAL_HEIGHT;

	public ScreenConfig(int pScreenWidth, int pScreenHeight){
		SCREEN_WIDTH = pScreenWidth;
		SCREEN_HEIGHT = pScreenHeight;

	}
	
	public void setSize(int pWidth, int pHeight){
		VIRTUAL_WIDTH = pWidth;
		VIRTUAL_HEIGHT = pHeight;
	}

	public int getX(int pEventX){
		// Screen 1080, virtual 720: getX(100) gives 150, getVX(150) gives 100; integer division
		// truncates.
		return SCREEN_WIDTH * pEventX / VIRTUAL_WIDTH;
	};

	public int getY(int pEventY){
		return SCREEN_HEIGHT * pEventY / VIRTUAL_HEIGHT;
	};

	public int getVX(int pEventX){
		return VIRTUAL_WIDTH * pEventX / SCREEN_WIDTH;
	};

	public int getVY(int pEventY){
		return VIRTUAL_HEIGHT * pEventY / SCREEN_HEIGHT;
	};	

}

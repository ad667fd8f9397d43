package kr.obrerio.melodylite;

/**
 * The application: GameConfig's settings plus the game type that MainActivity sets and GameView
 * reads.
 */
public class GlobalVars extends GameConfig {

	private String gameType = "";

	public String getGameType(){
		return gameType;
	}

	public void setGameType(String gameType){
		this.gameType = gameType;
	}
}

package mx.com.mitedor.shoppingapp.checkoutonepage.model;

/**
 * Plain holder for the wine regulatory flag and its two messages. Nothing is validated, so both
 * strings stay null until set.
 */
public class RegulatoryModel {

	private boolean isWineRegFlag;
	private String wineRegMessage;
	private String wineRegAdviseMsg;

	/**
	 * @return the isWineRegFlag
	 */
	public boolean isWineRegFlag() {
		return isWineRegFlag;
	}
	/**
	 * @param WineRegFlag the isWineRegFlag to set
	 */
	public void setWineRegFlag(boolean WineRegFlag) {
		isWineRegFlag = WineRegFlag;
	}
	/**
	 * @return the wineRegMessage
	 */
	public String getWineRegMessage() {
		return wineRegMessage;
	}
	/**
	 * @param wineMessage the wineRegMessage to set
	 */
	public void setWineRegMessage(String wineMessage) {
		this.wineRegMessage = wineMessage;
	}

	/**
	 * @return the wineRegAdviseMsg
	 * */
	public String getWineRegAdviseMsg() {
		return wineRegAdviseMsg;
	}

	/**
	 * @param wineAdviseMsg the wineRegAdviseMsg to set
	 * */
	public void setWineRegAdviseMsg(String wineAdviseMsg) {
		this.wineRegAdviseMsg = wineAdviseMsg;
	}
}

/*
 * Describes one flag by id, text, image name and URL, all strings with plain accessors and no Gson
 * annotations. CollectionDto keeps a list of these.
 */
package mx.com.zaltavan.atgadapterclient.dto.collection;

public class FlagDefinition {

    /*ID que identifica a un flag del resto*/
    private String flagId;
    /*Contenido de texto*/
    private String flagText = "";
    /*Nombre de la imagen*/
    private String flagImageName;

    private String flagURL;

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    /**
     * Returns an empty string, not null, until setFlagText is called, because flagText starts
     * empty while the other three fields start null.
     */
    public String getFlagText() {
        return flagText;
    }

    public void setFlagText(String flagText) {
        this.flagText = flagText;
    }

    public String getFlagImageName() {
        return flagImageName;
    }

    public void setFlagImageName(String flagImageName) {
        this.flagImageName = flagImageName;
    }

    public String getFlagURL() {
        return flagURL;
    }

    public void setFlagURL(String flagURL) {
        this.flagURL = flagURL;
    }
}

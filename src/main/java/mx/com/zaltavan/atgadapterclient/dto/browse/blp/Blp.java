/*
 * Plain data holder for one BLP screen as read from JSON: a type, name and logo string, four
 * colour strings for background, text, selected text and indicator, and the list of BlpResult
 * pages. No field carries @SerializedName, so under Gson's default naming each JSON key is the
 * field name itself, and renaming a field changes the key it reads.
 */
package mx.com.zaltavan.atgadapterclient.dto.browse.blp;

import java.util.List;

public class Blp {

    private String blpType;
    private String blpName;
    private String blpLogo;
    private String blpColor;
    private String blpTextColor;
    private String blpSelectedTextColor;
    private String indicatorColor;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so
     * edits through either side change this object; null stays null.
     */
    private List<BlpResult> blpResults;

    public String getBlpType() {
        return blpType;
    }

    public void setBlpType(String blpType) {
        this.blpType = blpType;
    }

    public String getBlpName() {
        return blpName;
    }

    public void setBlpName(String blpName) {
        this.blpName = blpName;
    }

    public String getBlpLogo() {
        return blpLogo;
    }

    public void setBlpLogo(String blpLogo) {
        this.blpLogo = blpLogo;
    }

    public String getBlpColor() {
        return blpColor;
    }

    public void setBlpColor(String blpColor) {
        this.blpColor = blpColor;
    }

    public String getBlpTextColor() {
        return blpTextColor;
    }

    public void setBlpTextColor(String blpTextColor) {
        this.blpTextColor = blpTextColor;
    }

    public String getBlpSelectedTextColor() {
        return blpSelectedTextColor;
    }

    public void setBlpSelectedTextColor(String blpSelectedTextColor) {
        this.blpSelectedTextColor = blpSelectedTextColor;
    }

    public String getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public List<BlpResult> getBlpResults() {
        return blpResults;
    }

    public void setBlpResults(List<BlpResult> blpResults) {
        this.blpResults = blpResults;
    }
}

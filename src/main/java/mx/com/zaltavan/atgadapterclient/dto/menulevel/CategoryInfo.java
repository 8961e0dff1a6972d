/*
 * Data holder for one menu category entry that Gson fills from JSON. Each field has a getter and
 * setter, except categoryImage, which has only a getter. Every field carries @Expose, so Gson
 * reads and writes all of them whether or not it is configured to require that annotation.
 */
package mx.com.zaltavan.atgadapterclient.dto.menulevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("All")
public class CategoryInfo {

  @SerializedName("name")
  @Expose
  private String name;
  @SerializedName("categoryId")
  @Expose
  private String categoryId;
  /**
   * This and the Boolean fields below are wrapper types, so each stays null when the JSON omits
   * its key. A missing hasChildren is null, not false, and callers must null-check before
   * unboxing.
   */
  @SerializedName("order")
  @Expose
  private Integer order;
  @SerializedName("hasChildren")
  @Expose
  private Boolean hasChildren;
  @SerializedName("isBrand")
  @Expose
  private Boolean isBrand;
  @SerializedName("isBrandLanding")
  @Expose
  private Boolean isBrandLanding;
  /**
   * redirectsToWeb (a Boolean) and redirectToWeb (a String) come from separate JSON keys into
   * separate fields, and setting one never affects the other.
   */
  @SerializedName("redirectsToWeb")
  @Expose
  private Boolean redirectsToWeb;
  @SerializedName("redirectToWeb")
  @Expose
  private String redirectToWeb;

    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;

    @SerializedName("urlRedirection")
    @Expose
    private String urlRedirection;

    @SerializedName("contentType")
    @Expose
    private String contentType;

    /**
     * Like the other Boolean fields, null when the key is absent, so test it against Boolean.TRUE
     * rather than unboxing.
     */
    @SerializedName("applyCLPRedirect")
    @Expose
    private Boolean applyCLPRedirect;


    /**
     * There is no setter, so only deserialization sets categoryImage.
     */
    public String getCategoryImage() {
        return categoryImage;
    }

  public String geturlRedirection() {
    return urlRedirection;
  }

  public void seturlRedirection(String urlRedirection) {
    this.urlRedirection = urlRedirection;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public Integer getOrder() {
    return order;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  public Boolean getHasChildren() {
    return hasChildren;
  }

  public void setHasChildren(Boolean hasChildren) {
    this.hasChildren = hasChildren;
  }

  public Boolean getIsBrand() {
    return isBrand;
  }

  public void setIsBrand(Boolean isBrand) {
    this.isBrand = isBrand;
  }

  public Boolean getIsBrandLanding() {
    return isBrandLanding;
  }

  public void setIsBrandLanding(Boolean isBrandLanding) {
    this.isBrandLanding = isBrandLanding;
  }

  public Boolean getRedirectsToWeb() {
    return redirectsToWeb;
  }

  public void setRedirectsToWeb(Boolean redirectsToWeb) {
    this.redirectsToWeb = redirectsToWeb;
  }

  public String getRedirectToWeb() {
    return redirectToWeb;
  }

  public void setRedirectToWeb(String redirectToWeb) {
    this.redirectToWeb = redirectToWeb;
  }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Boolean getApplyCLPRedirect() {
        return applyCLPRedirect;
    }

    public void setApplyCLPRedirect(Boolean applyCLPRedirect) {
        this.applyCLPRedirect = applyCLPRedirect;
    }

}

/*
 * Collects eleven String fields (event id, owner label, title, the celeb name, birth date and
 * phone fields, a permission value and an owner e-mail) and copies them into the inherited
 * paramsMap on each getParams call before returning the BaseParams getParams result. With no
 * explicit constructor every field starts null, and no value is parsed or checked in this class.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

public class AddCoOwnerParams extends BaseParams {

  private String eventId;

  private String ownerLabel;

  private String title;

  private String celebfirstName;

  private String celeblastName;

  private String celebmotherName;

  private String celebnickName;

  /**
   * The date of birth is a raw String; no date format is parsed or enforced here.
   */
  private String celebdateofbirth;

  private String celebphone;

  /**
   * Held as a String, not a boolean, so whatever text the caller sets is sent under
   * ownerHasPermission unchanged.
   */
  private String ownerHasPermission;

  private String ownerEmail;

  @Override
  public Map<String, String> getParams() {
    // Cleared first so that each call starts from an empty paramsMap; the map is a field kept
    // between calls, so leftover keys would otherwise survive.
    paramsMap.clear();
    // Key strings copy the field names exactly, including the lower-case celeb prefixes such as
    // celebfirstName and celebdateofbirth, so a field rename needs a matching key change.
    appendParameter("eventId", eventId);
    appendParameter("ownerLabel", ownerLabel);
    appendParameter("title", title);
    appendParameter("celebfirstName", celebfirstName);
    appendParameter("celeblastName", celeblastName);
    appendParameter("celebmotherName", celebmotherName);
    appendParameter("celebnickName", celebnickName);
    appendParameter("celebdateofbirth", celebdateofbirth);
    appendParameter("celebphone", celebphone);
    appendParameter("ownerHasPermission", ownerHasPermission);
    appendParameter("ownerEmail", ownerEmail);

    return super.getParams();
  }

  public String getEventId() {
    return eventId;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public String getOwnerLabel() {
    return ownerLabel;
  }

  public void setOwnerLabel(String ownerLabel) {
    this.ownerLabel = ownerLabel;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getCelebfirstName() {
    return celebfirstName;
  }

  public void setCelebfirstName(String celebfirstName) {
    this.celebfirstName = celebfirstName;
  }

  public String getCeleblastName() {
    return celeblastName;
  }

  public void setCeleblastName(String celeblastName) {
    this.celeblastName = celeblastName;
  }

  public String getCelebmotherName() {
    return celebmotherName;
  }

  public void setCelebmotherName(String celebmotherName) {
    this.celebmotherName = celebmotherName;
  }

  public String getCelebnickName() {
    return celebnickName;
  }

  public void setCelebnickName(String celebnickName) {
    this.celebnickName = celebnickName;
  }

  public String getCelebdateofbirth() {
    return celebdateofbirth;
  }

  public void setCelebdateofbirth(String celebdateofbirth) {
    this.celebdateofbirth = celebdateofbirth;
  }

  public String getCelebphone() {
    return celebphone;
  }

  public void setCelebphone(String celebphone) {
    this.celebphone = celebphone;
  }

  public String getOwnerHasPermission() {
    return ownerHasPermission;
  }

  public void setOwnerHasPermission(String ownerHasPermission) {
    this.ownerHasPermission = ownerHasPermission;
  }

  public String getOwnerEmail() {
    return ownerEmail;
  }

  public void setOwnerEmail(String ownerEmail) {
    this.ownerEmail = ownerEmail;
  }
}

/*
 * Holds thirty address and contact fields for an event, each a plain String with a getter and
 * setter, and flattens them into the inherited paramsMap when getParams is called. No value is
 * validated or derived: getParams clears the map, appends every field under a key equal to its
 * field name, and returns paramsMap itself. Callers fill the fields first, and a field never set
 * reaches appendParameter as null.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parametros para agregar una direcion para evento
 */

public class AddAddressForEventParams extends BaseParams {

  private String eventId;

  private String profileId;

  private String nickname;

  /**
   * celebrityName sits beside firstName, lastName, middleName and maternalName; each name part is
   * its own key in the request, with no joining done in this class.
   */
  private String celebrityName;

  private String firstName;

  private String lastName;

  private String country;

  private String city;

  /**
   * State, delegation/municipality and neighbourhood each come as a name field plus an id field;
   * the two are set and sent independently, so nothing here keeps a name and its id in agreement.
   */
  private String stateId;

  private String state;

  private String delegationMunicipality;

  private String delegationMunicipalityId;

  private String neighbourhood;

  private String neighbourhoodId;

  private String address1;

  private String postalCode;

  private String exteriorNumber;

  /**
   * Phone data is split into code and number fields (particular and business) plus a separate
   * cellular value; each is sent as given, with no digit or length check.
   */
  private String particularPhoneCode;

  private String phoneNumber;

  private String middleName;

  private String maternalName;

  private String building;

  private String address2;

  private String address3;

  private String interiorNumber;

  private String businessPhoneCode;

  private String businessPhoneNumber;

  private String cellular;

  /**
   * otherColony and landmark are the last two fields declared and the last two keys getParams
   * appends.
   */
  private String otherColony;

  private String landmark;

  /**
   * Leaves every field null until its setter runs.
   */
  public AddAddressForEventParams() {
    super();
  }

  public String getEventId() {
    return eventId;
  }

  /**
   * The postal code accessors sit ahead of setEventId, out of field order, much as getParams
   * appends postalCode away from its declared position.
   */
  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public String getNickname() {
    return nickname;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getCelebrityName() {
    return celebrityName;
  }

  public void setCelebrityName(String celebrityName) {
    this.celebrityName = celebrityName;
  }

  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getStateId() {
    return stateId;
  }

  public void setStateId(String stateId) {
    this.stateId = stateId;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getDelegationMunicipality() {
    return delegationMunicipality;
  }

  public void setDelegationMunicipality(String delegationMunicipality) {
    this.delegationMunicipality = delegationMunicipality;
  }

  public String getDelegationMunicipalityId() {
    return delegationMunicipalityId;
  }

  public void setDelegationMunicipalityId(String delegationMunicipalityId) {
    this.delegationMunicipalityId = delegationMunicipalityId;
  }

  public String getNeighbourhood() {
    return neighbourhood;
  }

  public void setNeighbourhood(String neighbourhood) {
    this.neighbourhood = neighbourhood;
  }

  public String getNeighbourhoodId() {
    return neighbourhoodId;
  }

  public void setNeighbourhoodId(String neighbourhoodId) {
    this.neighbourhoodId = neighbourhoodId;
  }

  public String getAddress1() {
    return address1;
  }

  public void setAddress1(String address1) {
    this.address1 = address1;
  }

  public String getExteriorNumber() {
    return exteriorNumber;
  }

  public void setExteriorNumber(String exteriorNumber) {
    this.exteriorNumber = exteriorNumber;
  }

  public String getParticularPhoneCode() {
    return particularPhoneCode;
  }

  public void setParticularPhoneCode(String particularPhoneCode) {
    this.particularPhoneCode = particularPhoneCode;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getMiddleName() {
    return middleName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public String getMaternalName() {
    return maternalName;
  }

  public void setMaternalName(String maternalName) {
    this.maternalName = maternalName;
  }

  public String getBuilding() {
    return building;
  }

  public void setBuilding(String building) {
    this.building = building;
  }

  public String getAddress2() {
    return address2;
  }

  public void setAddress2(String address2) {
    this.address2 = address2;
  }

  public String getAddress3() {
    return address3;
  }

  public void setAddress3(String address3) {
    this.address3 = address3;
  }

  public String getInteriorNumber() {
    return interiorNumber;
  }

  public void setInteriorNumber(String interiorNumber) {
    this.interiorNumber = interiorNumber;
  }

  public String getBusinessPhoneCode() {
    return businessPhoneCode;
  }

  public void setBusinessPhoneCode(String businessPhoneCode) {
    this.businessPhoneCode = businessPhoneCode;
  }

  public String getBusinessPhoneNumber() {
    return businessPhoneNumber;
  }

  public void setBusinessPhoneNumber(String businessPhoneNumber) {
    this.businessPhoneNumber = businessPhoneNumber;
  }

  public String getCellular() {
    return cellular;
  }

  public void setCellular(String cellular) {
    this.cellular = cellular;
  }

  public String getOtherColony() {
    return otherColony;
  }

  public void setOtherColony(String otherColony) {
    this.otherColony = otherColony;
  }

  public String getLandmark() {
    return landmark;
  }

  public void setLandmark(String landmark) {
    this.landmark = landmark;
  }

  @Override
  public Map<String, String> getParams() {
    // Clearing first makes each call reflect only the current fields, because paramsMap is a field
    // kept between calls.
    paramsMap.clear();
    // Keys are literal strings that match the field names; renaming a field does not rename its
    // key, so the two must be changed together.
    appendParameter("eventId", eventId);
    appendParameter("profileId", profileId);
    appendParameter("nickname", nickname);
    appendParameter("celebrityName", celebrityName);
    appendParameter("firstName", firstName);
    appendParameter("lastName", lastName);
    appendParameter("country", country);
    appendParameter("city", city);
    appendParameter("stateId", stateId);
    appendParameter("state", state);
    appendParameter("delegationMunicipality", delegationMunicipality);
    appendParameter("delegationMunicipalityId", delegationMunicipalityId);
    // postalCode is appended here, after the delegation/municipality pair and before the
    // neighbourhood pair, which differs from the declaration order; the set of keys is the same
    // either way.
    appendParameter("postalCode", postalCode);
    appendParameter("neighbourhood", neighbourhood);
    appendParameter("neighbourhoodId", neighbourhoodId);
    appendParameter("address1", address1);
    appendParameter("exteriorNumber", exteriorNumber);
    appendParameter("particularPhoneCode", particularPhoneCode);
    appendParameter("phoneNumber", phoneNumber);
    appendParameter("middleName", middleName);
    appendParameter("maternalName", maternalName);
    appendParameter("building", building);
    appendParameter("address2", address2);
    appendParameter("address3", address3);
    appendParameter("interiorNumber", interiorNumber);
    appendParameter("businessPhoneCode", businessPhoneCode);
    appendParameter("businessPhoneNumber", businessPhoneNumber);
    appendParameter("cellular", cellular);
    appendParameter("otherColony", otherColony);
    appendParameter("landmark", landmark);

    // Returns paramsMap directly instead of super.getParams(), which several other classes here
    // call, so whatever BaseParams.getParams adds, if anything, does not run for this class.
    return paramsMap;
  }
}

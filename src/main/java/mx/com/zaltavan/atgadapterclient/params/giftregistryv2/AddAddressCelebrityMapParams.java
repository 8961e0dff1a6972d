/*
 * Collects an event id and up to three address/celebrity id pairs through setters only, then
 * builds the inherited paramsMap from just the non-null fields and returns the BaseParams
 * getParams result. The null checks here are explicit puts rather than appendParameter calls.
 */
package mx.com.zaltavan.atgadapterclient.params.giftregistryv2;

import java.util.Map;

import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Parametros para agregar la asociacion de dirrecion celebridad
 */

public class AddAddressCelebrityMapParams extends BaseParams {

  private String eventId;

  private String addressId1;

  private String celebrityId1;

  private String addressId2;

  private String celebrityId2;

  private String addressId3;

  private String celebrityId3;

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setAddressId1(String addressId1) {
    this.addressId1 = addressId1;
  }

  public void setCelebrityId1(String celebrityId1) {
    this.celebrityId1 = celebrityId1;
  }

  public void setAddressId2(String addressId2) {
    this.addressId2 = addressId2;
  }

  public void setCelebrityId2(String celebrityId2) {
    this.celebrityId2 = celebrityId2;
  }

  public void setAddressId3(String addressId3) {
    this.addressId3 = addressId3;
  }

  public void setCelebrityId3(String celebrityId3) {
    this.celebrityId3 = celebrityId3;
  }

  @Override
  public Map<String, String> getParams() {
    // Without this clear, a field set back to null after an earlier call would leave its old value
    // in the map, since null fields are skipped rather than overwritten.
    paramsMap.clear();
    // Each field is checked on its own, so a pair can go out half filled: addressId2 set with
    // celebrityId2 null puts only addressId2 in the map.
    if(this.eventId!=null){
      paramsMap.put("eventId", this.eventId);
    }
    if(this.addressId1!=null){
      paramsMap.put("addressId1", this.addressId1);
    }
    if(this.celebrityId1!=null){
      paramsMap.put("celebrityId1", this.celebrityId1);
    }
    if(this.addressId2!=null){
      paramsMap.put("addressId2", this.addressId2);
    }
    if(this.celebrityId2!=null){
      paramsMap.put("celebrityId2", this.celebrityId2);
    }
    if(this.addressId3!=null){
      paramsMap.put("addressId3", this.addressId3);
    }
    if(this.celebrityId3!=null){
      paramsMap.put("celebrityId3", this.celebrityId3);
    }
    return super.getParams();
  }
}

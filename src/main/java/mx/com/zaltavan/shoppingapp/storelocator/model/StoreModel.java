/*
 * Converts the adapter client's store details into Parcelable StoreModel objects. Stores with a
 * blank type or one of five listed type codes are dropped. The list mapper sorts by name, filters,
 * and copies each kept store through the single-item mapper. The setters clean text on the way in:
 * photo paths get a host, service lists lose their HTML tags, and the general details text is
 * split into details, phone and hours. The parcel constructor and writeToParcel move all eleven
 * fields in one fixed order.
 */
package mx.com.zaltavan.shoppingapp.storelocator.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import mx.com.zaltavan.atgadapterclient.dto.storelocator.StoreDetails;
import mx.com.zaltavan.shoppingapp.common.Utilities;

/**
 * StoreModel class contains the data structures for stores.
 */
public class StoreModel implements Parcelable {

  private String name;
  private String city;
  private String latitude;
  private String longitude;
  private String state;
  private String photoUrl;
  private String additionalServices;
  private String generalDetails;
  private String storeType;
  /**
   * hours and phone have no setters; only setGeneralDetails fills them, and it leaves them as they
   * were when their labels are absent.
   */
  private String hours;
  private String phone;

  public StoreModel() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. A field added to one must go
   * at the same position in the other, or every later field shifts.
   */
  protected StoreModel(final Parcel in) {
    name = in.readString();
    city = in.readString();
    latitude = in.readString();
    longitude = in.readString();
    state = in.readString();
    photoUrl = in.readString();
    additionalServices = in.readString();
    generalDetails = in.readString();
    storeType = in.readString();
    hours = in.readString();
    phone = in.readString();
  }

  public static final Creator<StoreModel> CREATOR = new Creator<StoreModel>() {
    @Override
    public StoreModel createFromParcel(final Parcel in) {
      return new StoreModel(in);
    }

    @Override
    public StoreModel[] newArray(final int size) {
      return new StoreModel[size];
    }
  };

  /**
   * Sorts the caller's list in place by case-sensitive name, so every store needs a non-null name.
   * The type test ignores case, so "WS" and "ws" are both dropped. The result can be shorter than
   * the input, down to empty.
   */
  public static List<StoreModel> mapFrom(final List<StoreDetails> storeDetailsList) {

    Collections.sort(storeDetailsList, new Comparator<StoreDetails>() {
      @Override
      public int compare(final StoreDetails first, final StoreDetails second) {
        return first.getName().compareTo(second.getName());
      }
    });

    final List<StoreModel> storeModels = new ArrayList<>();

    for (final StoreDetails storeDetails : storeDetailsList) {
      Objects.toString(storeDetails);
      // Skip stores without a type and stores of the excluded types
      if (!Utilities.isNullOrBlank(storeDetails.getStoreType())
              && (!(storeDetails.getStoreType().equalsIgnoreCase("ws"))
                && !(storeDetails.getStoreType().equalsIgnoreCase("elm"))
                && !(storeDetails.getStoreType().equalsIgnoreCase("pbk"))
                && !(storeDetails.getStoreType().equalsIgnoreCase("pbt"))
                && !(storeDetails.getStoreType().equalsIgnoreCase("pb")))) {
        storeModels.add(mapFrom(storeDetails));
      }
    }
    return storeModels;
  }

  /**
   * Copies through the setters so that their cleanup runs; hours and phone come from
   * setGeneralDetails as a side effect.
   */
  private static StoreModel mapFrom(final StoreDetails storeDetails) {
    final StoreModel convenienceStoreModel = new StoreModel();

    convenienceStoreModel.setName(storeDetails.getName());
    convenienceStoreModel.setCity(storeDetails.getCity());
    convenienceStoreModel.setLatitude(storeDetails.getLatitude());
    convenienceStoreModel.setLongitude(storeDetails.getLongitude());
    convenienceStoreModel.setState(storeDetails.getState());
    convenienceStoreModel.setPhotoUrl(storeDetails.getPhotoDetails());
    convenienceStoreModel.setAdditionalServices(storeDetails.getAdditionalServices());
    convenienceStoreModel.setGeneralDetails(storeDetails.getGeneralDetails());
    convenienceStoreModel.setStoreType(storeDetails.getStoreType());

    return convenienceStoreModel;
  }

  public String getPhone() {
    return phone;
  }

  @Override
  public String toString() {
    return "ConvenienceStoreModel{"
        + "name='" + name + '\''
        + ", city='" + city + '\''
        + ", latitude='" + latitude + '\''
        + ", longitude='" + longitude + '\''
        + ", state='" + state + '\''
        + ", photoUrl='" + photoUrl + '\''
        + ", additionalServices='" + additionalServices + '\''
        + ", generalDetails='" + generalDetails + '\''
        + ", storeType='" + storeType + '\''
        + ", hours='" + hours + '\''
        + ", phone='" + phone + '\''
        + '}';
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  /**
   * Only a value starting with '/' gets the fixed host put in front of it. Null, empty and already
   * absolute values are stored unchanged.
   */
  public void setPhotoUrl(final String photoUrl) {
    String url = photoUrl;
    if (url != null && !url.isEmpty()) {
      if (url.charAt(0) == '/') {
        url = "https://cdn.shop.example" + url;
      }
    }
    this.photoUrl = url;
  }

  public String getAdditionalServices() {
    return additionalServices;
  }

  /**
   * Drops paragraph and list tags and turns each list item into a bullet, so
   * "<ul><li>ATM</li><li>Parking</li></ul>" becomes "• ATM• Parking". Only these exact lowercase
   * tags without attributes are replaced, and null stays null.
   */
  public void setAdditionalServices(final String additionalServices) {
    this.additionalServices = (additionalServices != null)
        ? additionalServices.replace("<p>", "").replace("</p>", "").replace("<li>", "• ")
        .replace("</li>", "").replace("<ul>", "").replace("</ul>", "")
        : additionalServices;
  }

  public String getGeneralDetails() {
    return generalDetails;
  }

  /**
   * A null or blank value leaves generalDetails, hours and phone untouched. Otherwise the
   * paragraph tags are dropped and the text is cut apart at its labels.
   */
  public void setGeneralDetails(final String generalDetails) {
    if (!Utilities.isNullOrBlank(generalDetails)) {

      final String temp = generalDetails.replace("<p>", "").replace("</p>", "");

      // The last "Tel:" wins, and the index moves past the label by its length, 4. The
      // 15-character "Teléfono tienda" label is tried only when "Tel:" is missing.
      int telIndex = temp.lastIndexOf("Tel:");
      if (telIndex != -1) {
        telIndex += 4;
      } else {
        telIndex = temp.lastIndexOf("Teléfono tienda");
        if (telIndex != -1) {
          telIndex += 15;
        }
      }

      final int faxIndex = temp.indexOf("Fax");
      final int scheduleIndex = temp.indexOf("Horario:");

      // Everything from "Horario:" on, label included, becomes hours. The phone and fax text stays
      // inside the details.
      if (scheduleIndex != -1) {
        this.hours = temp.substring(scheduleIndex);
        this.generalDetails = temp.substring(0, scheduleIndex);
      } else {
        this.generalDetails = temp;
      }

      // The phone ends at "Fax" if it follows the label, else at a following "Horario:", else at
      // the end of the text.
      if (telIndex != -1) {
        // Example: in "Av. 1 Tel: 555 1234 Fax 555 9999 Horario: 9-18", the phone starts after
        // "Tel:" and faxIndex lies beyond it, giving "555 1234". A "Fax" found before the label
        // fails this test, so the schedule or the text end is used instead.
        if (faxIndex >= telIndex) {
          this.phone = temp.substring(telIndex, faxIndex).trim();
        } else if (scheduleIndex >= telIndex) {
          this.phone = temp.substring(telIndex, scheduleIndex).trim();
        } else {
          this.phone = temp.substring(telIndex).trim();
        }
      }

    }
  }

  public String getStoreType() {
    return storeType;
  }

  public void setStoreType(final String storeType) {
    this.storeType = storeType;
  }

  public String getHours() {
    return hours;
  }


  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public void setCity(final String city) {
    this.city = city;
  }


  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(final String latitude) {
    this.latitude = latitude;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(final String longitude) {
    this.longitude = longitude;
  }

  public void setState(final String state) {
    this.state = state;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeString(name);
    dest.writeString(city);
    dest.writeString(latitude);
    dest.writeString(longitude);
    dest.writeString(state);
    dest.writeString(photoUrl);
    dest.writeString(additionalServices);
    dest.writeString(generalDetails);
    dest.writeString(storeType);
    dest.writeString(hours);
    dest.writeString(phone);
  }
  
}

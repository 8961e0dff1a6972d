/*
 * Holds a SKU's name and id for the openings service and makes the pair Parcelable. writeToParcel
 * writes skuName before skuId, and the Parcel constructor reads them back in that same order.
 */
package mx.com.zaltavan.atgadapterclient.dto.giftregistryv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * DTO used by openings WS
 */
public class SkuInfoOpening implements Parcelable {

  private String skuName;

  private String skuId;

  public String getSkuName() {
    return skuName;
  }

  public void setSkuName(String skuName) {
    this.skuName = skuName;
  }

  public String getSkuId() {
    return skuId;
  }

  public void setSkuId(String skuId) {
    this.skuId = skuId;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.skuName);
    dest.writeString(this.skuId);
  }

  public SkuInfoOpening() {
  }

  /**
   * Must read the name before the id to match writeToParcel; reversing one side swaps the two
   * strings without any error.
   */
  protected SkuInfoOpening(Parcel in) {
    this.skuName = in.readString();
    this.skuId = in.readString();
  }

  public static final Creator<SkuInfoOpening> CREATOR = new Creator<SkuInfoOpening>() {
    @Override public SkuInfoOpening createFromParcel(Parcel source) {
      return new SkuInfoOpening(source);
    }

    @Override public SkuInfoOpening[] newArray(int size) {
      return new SkuInfoOpening[size];
    }
  };
}

/*
 * Collects the data for creating a registry event. The event strings, a list of addresses and a
 * list of celebrants are serialized by Gson; the image bitmap, the state and store lists and the
 * selected ids are held only in memory. A static instance returned by getInstance lets callers
 * share one model without passing it around, and resetInstance drops it so the next getInstance
 * starts empty. Parceling writes the address list first, then the eight event strings, then the
 * celebrant list. The Parcel constructor must read them back in that same order.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.StatesStoresData;

public class EventCreateModel implements Parcelable
{

	@Expose
	@SerializedName("isEmployee")
	private String isemployee="false";
	@Expose
	@SerializedName("imageURL")
	private String imageurl="";
	@Expose
	@SerializedName("eventName")
	private String eventname="";
	@Expose
	@SerializedName("eventDate")
	private String eventdate="";
	@Expose
	@SerializedName ("preferredStoreId")
	private String preferredstoreid="";
	@Expose
	@SerializedName("eventCategory")
	private String eventcategory="";
	@Expose
	@SerializedName("eventType")
	private String  eventtype="";
	@Expose
	@SerializedName("profileId")
	private String profileid="";
	@Expose
	@SerializedName ("addressesInfo")
	private List<AddressesInfoModel> addressesinfo;
	@Expose
	@SerializedName ("celebrityInfo")
	private List<CelebrityInfoModel> celebrityInfoModel;
	/**
	 * Backs getInstance. Because it is static, it is left out of both the Gson output and the
	 * parcel, and it stays set until resetInstance is called.
	 */
	public static EventCreateModel eventCreateModel;
	/**
	 * These five fields are marked transient, so Gson skips them, and writeToParcel does not write
	 * them either. After a parcel round trip all five are null.
	 */
	transient Bitmap bitmapImage;
	transient List<StatesStoresData> states;
	transient List<StatesStoresData> stores;
	transient String storeId;
	transient String stateId;

	public EventCreateModel ()
	{
	}

	protected EventCreateModel (Parcel in)
	{
		// readList appends into an existing list, so an empty one is created first. The list must
		// be read before the strings because writeToParcel writes it first.
		this.addressesinfo = new ArrayList<> ();
		in.readList (addressesinfo, AddressesInfoModel.class.getClassLoader ());
		this.isemployee = in.readString ();
		this.imageurl = in.readString ();
		this.eventname = in.readString ();
		this.eventdate = in.readString ();
		this.preferredstoreid = in.readString ();
		this.eventcategory = in.readString ();
		this.eventtype = in.readString ();
		this.profileid = in.readString ();
		// Relies on CelebrityInfoModel.CREATOR. A null list written by writeTypedList comes back
		// as null, which getCelebrityInfoModel later replaces with an empty list.
		celebrityInfoModel = in.createTypedArrayList (CelebrityInfoModel.CREATOR);
	}

	/**
	 * Creates the shared instance lazily on the first call, then returns that same object on every
	 * call until resetInstance clears it.
	 */
	public static EventCreateModel getInstance()
	{
		if (eventCreateModel == null) {
			eventCreateModel = new EventCreateModel ();
		}
		return eventCreateModel;

	}

	public static void resetInstance() {
		eventCreateModel=null;
	}

	/**
	 * Never returns null. A missing list, from JSON without the key or from a parcel, is replaced
	 * by an empty one that is stored, so items added to the returned list stay in the model.
	 */
	public List<CelebrityInfoModel> getCelebrityInfoModel ()
	{
		if (celebrityInfoModel == null) {
			celebrityInfoModel = new ArrayList<> ();
		}
		return celebrityInfoModel;
	}

	public void setCelebrityInfoModel (List<CelebrityInfoModel> celebrityInfoModel)
	{
		this.celebrityInfoModel = celebrityInfoModel;
	}

	public Bitmap getBitmapImage ()
	{
		return bitmapImage;
	}

	public void setBitmapImage (Bitmap bitmapImage)
	{
		this.bitmapImage = bitmapImage;
	}

	public List<StatesStoresData> getStates ()
	{
		return states;
	}

	public void setStates (List<StatesStoresData> states)
	{
		this.states = states;
	}

	public List<StatesStoresData> getStores ()
	{
		return stores;
	}

	public void setStores (List<StatesStoresData> stores)
	{
		this.stores = stores;
	}

	public String getStoreId ()
	{
		return storeId;
	}

	public void setStoreId (String storeId)
	{
		this.storeId = storeId;
	}

	public String getStateId ()
	{
		return stateId;
	}

	public void setStateId (String stateId)
	{
		this.stateId = stateId;
	}

	public static final Creator<EventCreateModel> CREATOR = new Creator<EventCreateModel> ()
	{
		@Override
		public EventCreateModel createFromParcel (Parcel in)
		{
			return new EventCreateModel(in);
		}

		@Override
		public EventCreateModel[] newArray (int size)
		{
			return new EventCreateModel[size];
		}
	};

	/**
	 * Like getCelebrityInfoModel, stores and returns an empty list when none is set, so callers
	 * can add addresses directly to the result.
	 */
	public List<AddressesInfoModel> getAddressesinfo ()
	{
		if(addressesinfo == null)
		{
			addressesinfo = new ArrayList<> ();
		}
		return addressesinfo;
	}

	public void setIsemployee (String isemployee)
	{
		this.isemployee = isemployee;
	}

	public String getImageurl ()
	{
		return imageurl;
	}

	public void setImageurl (String imageurl)
	{
		this.imageurl = imageurl;
	}

	public String getEventname ()
	{
		return eventname;
	}

	public void setEventname (String eventname)
	{
		this.eventname = eventname;
	}

	public String getEventdate ()
	{
		return eventdate;
	}

	public void setEventdate (String eventdate)
	{
		this.eventdate = eventdate;
	}

	public String getPreferredstoreid ()
	{
		return preferredstoreid;
	}

	public void setPreferredstoreid (String preferredstoreid)
	{
		this.preferredstoreid = preferredstoreid;
	}

	public String getEventcategory ()
	{
		return eventcategory;
	}

	public void setEventcategory (String eventcategory)
	{
		this.eventcategory = eventcategory;
	}

	public void setEventtype (String eventtype)
	{
		this.eventtype = eventtype;
	}

	public void setProfileid (String profileid)
	{
		this.profileid = profileid;
	}

	@Override
	public int describeContents ()
	{
		return 0;
	}

	/**
	 * The order here defines the parcel layout that the Parcel constructor reads: the address
	 * list, then eight strings, then the celebrant list. writeList writes each AddressesInfoModel
	 * as a generic value, which is why the constructor passes that class's loader to readList.
	 */
	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		dest.writeList (addressesinfo);
		dest.writeString (isemployee);
		dest.writeString (imageurl);
		dest.writeString (eventname);
		dest.writeString (eventdate);
		dest.writeString (preferredstoreid);
		dest.writeString (eventcategory);
		dest.writeString (eventtype);
		dest.writeString (profileid);
		dest.writeTypedList (celebrityInfoModel);
	}
}

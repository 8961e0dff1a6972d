/*
 * Holds one address record, with contact phones and the owner's name parts, as 26 nullable strings
 * that Gson maps to and from the JSON keys given by @SerializedName and that Android parcels field
 * by field. The Parcel constructor and writeToParcel read and write the same 26 strings in the
 * same order, so the two must change together. A field added to one and not the other shifts every
 * later value into the wrong field. No field has a default, so a field missing from the JSON or
 * never set stays null, and writeString and readString carry that null through a parcel unchanged.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.stepstoadd.view.celebratedforms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressesInfoModel implements Parcelable
{

	/**
	 * The JSON key is celebrityName while the field is all lower case, so the annotation value
	 * fixes the wire name. Renaming the field keeps the JSON the same; changing the annotation
	 * value does not.
	 */
	@Expose
	@SerializedName("celebrityName")
	private String celebrityname;
	@Expose
	@SerializedName("otherColony")
	private String othercolony;
	@Expose
	@SerializedName("cellular")
	private String cellular;
	@Expose
	@SerializedName ("businessPhoneNumber")
	private String businessphonenumber;
	@Expose
	@SerializedName("businessPhoneCode")
	private String businessphonecode;
	@Expose
	@SerializedName("phoneNumber")
	private String phonenumber;
	@Expose
	@SerializedName("particularPhoneCode")
	private String particularphonecode;
	@Expose
	@SerializedName ("interiorNumber")
	private String interiornumber;
	@Expose
	@SerializedName("exteriorNumber")
	private String exteriornumber;
	@Expose
	@SerializedName("address2")
	private String address2;
	@Expose
	@SerializedName("address1")
	private String address1;
	@Expose
	@SerializedName("neighbourhood")
	private String neighbourhood;
	@Expose
	@SerializedName("postalCode")
	private String postalcode;
	@Expose
	@SerializedName("building")
	private String building;
	/**
	 * The id and its display name are two independent strings. Setting one never changes the
	 * other, and nothing here checks that they match.
	 */
	@Expose
	@SerializedName("delegationMunicipalityId")
	private String  delegationmunicipalityid;
	@Expose
	@SerializedName("delegationMunicipality")
	private String delegationmunicipality;
	@Expose
	@SerializedName("state")
	private String state;
	@Expose
	@SerializedName("stateId")
	private String stateid;
	@Expose
	@SerializedName("city")
	private String city;
	@Expose
	@SerializedName("country")
	private String country;
	@Expose
	@SerializedName("lastName")
	private String lastname;
	@Expose
	@SerializedName("maternalName")
	private String maternalname;
	@Expose
	@SerializedName("middleName")
	private String middlename;
	@Expose
	@SerializedName("firstName")
	private String  firstname;
	@Expose
	@SerializedName("ecommAddressId")
	private String  ecommaddressid;
	@Expose
	@SerializedName("nickname")
	private String nickname;



	/**
	 * Starts with every field null. Values then come from the setters or from Gson filling the
	 * fields out of JSON.
	 */
	public AddressesInfoModel ()
	{
	}

	/**
	 * Rebuilds an instance by reading 26 strings in exactly the order writeToParcel wrote them.
	 * For example, the third string read lands in cellular because cellular is the third one
	 * written.
	 */
	protected AddressesInfoModel (Parcel in)
	{
		this.celebrityname = in.readString ();
		this.othercolony = in.readString ();
		this.cellular = in.readString ();
		this.businessphonenumber = in.readString ();
		this.businessphonecode = in.readString ();
		this.phonenumber = in.readString ();
		this.particularphonecode = in.readString ();
		this.interiornumber = in.readString ();
		this.exteriornumber = in.readString ();
		this.address2 = in.readString ();
		this.address1 = in.readString ();
		this.neighbourhood = in.readString ();
		this.postalcode = in.readString ();
		this.building = in.readString ();
		this.delegationmunicipalityid = in.readString ();
		this.delegationmunicipality = in.readString ();
		this.state = in.readString ();
		this.stateid = in.readString ();
		this.city = in.readString ();
		this.country = in.readString ();
		this.lastname = in.readString ();
		this.maternalname = in.readString ();
		this.middlename = in.readString ();
		this.firstname = in.readString ();
		this.ecommaddressid = in.readString ();
		this.nickname = in.readString ();
	}

	/**
	 * Android looks up this static field by the name CREATOR to unparcel the class, so it must
	 * stay public static final and keep its name. newArray only allocates an array of nulls.
	 */
	public static final Creator<AddressesInfoModel> CREATOR = new Creator<AddressesInfoModel> ()
	{
		@Override
		public AddressesInfoModel createFromParcel (Parcel in)
		{
			return new AddressesInfoModel (in);
		}

		@Override
		public AddressesInfoModel[] newArray (int size)
		{
			return new AddressesInfoModel[size];
		}
	};

	/**
	 * Only celebrityname and nickname have getters. The other fields are set from outside and
	 * leave the object only through Gson or the parcel.
	 */
	public String getCelebrityname ()
	{
		return celebrityname;
	}

	public void setCelebrityname (String celebrityname)
	{
		this.celebrityname = celebrityname;
	}

	public void setOthercolony (String othercolony)
	{
		this.othercolony = othercolony;
	}

	public void setCellular (String cellular)
	{
		this.cellular = cellular;
	}

	public void setBusinessphonenumber (String businessphonenumber)
	{
		this.businessphonenumber = businessphonenumber;
	}

	public void setBusinessphonecode (String businessphonecode)
	{
		this.businessphonecode = businessphonecode;
	}

	public void setPhonenumber (String phonenumber)
	{
		this.phonenumber = phonenumber;
	}

	public void setParticularphonecode (String particularphonecode)
	{
		this.particularphonecode = particularphonecode;
	}

	public void setInteriornumber (String interiornumber)
	{
		this.interiornumber = interiornumber;
	}

	public void setExteriornumber (String exteriornumber)
	{
		this.exteriornumber = exteriornumber;
	}

	public void setAddress2 (String address2)
	{
		this.address2 = address2;
	}

	public void setAddress1 (String address1)
	{
		this.address1 = address1;
	}

	public void setNeighbourhood (String neighbourhood)
	{
		this.neighbourhood = neighbourhood;
	}

	public void setPostalcode (String postalcode)
	{
		this.postalcode = postalcode;
	}

	public void setBuilding (String building)
	{
		this.building = building;
	}

	public void setDelegationmunicipalityid (String delegationmunicipalityid)
	{
		this.delegationmunicipalityid = delegationmunicipalityid;
	}

	public void setDelegationmunicipality (String delegationmunicipality)
	{
		this.delegationmunicipality = delegationmunicipality;
	}

	public void setState (String state)
	{
		this.state = state;
	}

	public void setStateid (String stateid)
	{
		this.stateid = stateid;
	}

	public void setCity (String city)
	{
		this.city = city;
	}

	public void setCountry (String country)
	{
		this.country = country;
	}

	public void setLastname (String lastname)
	{
		this.lastname = lastname;
	}

	public void setMaternalname (String maternalname)
	{
		this.maternalname = maternalname;
	}

	public void setMiddlename (String middlename)
	{
		this.middlename = middlename;
	}

	public void setFirstname (String firstname)
	{
		this.firstname = firstname;
	}

	public void setEcommaddressid (String ecommaddressid)
	{
		this.ecommaddressid = ecommaddressid;
	}

	public String getNickname ()
	{
		return nickname;
	}

	public void setNickname (String nickname)
	{
		this.nickname = nickname;
	}

	/**
	 * Zero means the parcel holds no file descriptors, which holds because only strings are
	 * written.
	 */
	@Override
	public int describeContents ()
	{
		return 0;
	}

	/**
	 * Writes the 26 strings in declaration order, and flags is ignored. A new field must be
	 * written here and read at the same position in the Parcel constructor, or every later field
	 * is read one slot off.
	 */
	@Override
	public void writeToParcel (Parcel dest, int flags)
	{
		dest.writeString (celebrityname);
		dest.writeString (othercolony);
		dest.writeString (cellular);
		dest.writeString (businessphonenumber);
		dest.writeString (businessphonecode);
		dest.writeString (phonenumber);
		dest.writeString (particularphonecode);
		dest.writeString (interiornumber);
		dest.writeString (exteriornumber);
		dest.writeString (address2);
		dest.writeString (address1);
		dest.writeString (neighbourhood);
		dest.writeString (postalcode);
		dest.writeString (building);
		dest.writeString (delegationmunicipalityid);
		dest.writeString (delegationmunicipality);
		dest.writeString (state);
		dest.writeString (stateid);
		dest.writeString (city);
		dest.writeString (country);
		dest.writeString (lastname);
		dest.writeString (maternalname);
		dest.writeString (middlename);
		dest.writeString (firstname);
		dest.writeString (ecommaddressid);
		dest.writeString (nickname);
	}
}

/*
 * Holds one event guest: ids, names, group, table, age, gender, email and attendance answer, plus
 * flags for selection, ownership and accompanist status, and a nested list of accompanists that
 * are themselves GuestModel instances. It is a mutable bean filled through setters. It moves
 * between Android components as a Parcelable, with the group and the accompanists written inside
 * the same parcel.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GuestModel implements Parcelable {
    public static final Creator<GuestModel> CREATOR = new Creator<GuestModel>() {
        @Override
        public GuestModel createFromParcel(Parcel in) {
            return new GuestModel(in);
        }

        @Override
        public GuestModel[] newArray(int size) {
            return new GuestModel[size];
        }
    };
    private String idParent;
    private String id;
    private String name;
    private String lastName;
    /**
     * Written with writeParcelable, so GuestGroupModel must implement Parcelable.
     */
    private GuestGroupModel group;
    private String tableName;
    private String age;
    private String gender;
    private String email;
    private String assistance;
    private boolean isSelected = false;
    private boolean isOwner = false;
    private boolean isAccompanist = false;
    /**
     * The list is recursive: writing a guest writes each accompanist, which writes its own list in
     * turn. A guest that lists itself, directly or through another guest, would recurse without
     * end.
     */
    private List<GuestModel> accompanistList;

    /**
     * Leaves all fields at their defaults: strings, group and list are null, and flags are false.
     */
    public GuestModel() {

    }

    /**
     * Order must mirror writeToParcel: id, idParent, names, group, table, age, gender, email,
     * assistance, accompanists, then the selected, accompanist and owner flags.
     */
    protected GuestModel(Parcel in) {
        id = in.readString();
        idParent = in.readString();
        name = in.readString();
        lastName = in.readString();
        // readParcelable needs GuestGroupModel's class loader to find its creator; a null group
        // read back stays null.
        group = in.readParcelable(GuestGroupModel.class.getClassLoader());
        tableName = in.readString();
        age = in.readString();
        gender = in.readString();
        email = in.readString();
        assistance = in.readString();
        // The list is always created here, so after a parcel round trip it is non-null even if it
        // was null before writing.
        accompanistList = new ArrayList<>();
        // With the GuestModel loader, readList rebuilds each nested guest through CREATOR and
        // therefore through this same constructor.
        in.readList(accompanistList, GuestModel.class.getClassLoader());
        // Each flag is one byte, with nonzero meaning true.
        isSelected = in.readByte() != 0;
        isAccompanist = in.readByte() != 0;
        isOwner = in.readByte() != 0;
    }

    public String getIdParent() {
        return idParent;
    }

    public void setIdParent(String idParent) {
        this.idParent = idParent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public GuestGroupModel getGroup() {
        return group;
    }

    public void setGroup(GuestGroupModel group) {
        this.group = group;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAssistance() {
        return assistance;
    }

    public void setAssistance(String assistance) {
        this.assistance = assistance;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public List<GuestModel> getAccompanistList() {
        return accompanistList;
    }

    public void setAccompanistList(List<GuestModel> accompanistList) {
        this.accompanistList = accompanistList;
    }

    public boolean isAccompanist() {
        return isAccompanist;
    }

    public void setAccompanist(boolean accompanist) {
        isAccompanist = accompanist;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Selection is parceled too, so a selected guest stays selected after a round trip.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idParent);
        dest.writeString(name);
        dest.writeString(lastName);
        // The caller's flags are passed on to the nested group's own write.
        dest.writeParcelable(group, flags);
        dest.writeString(tableName);
        dest.writeString(age);
        dest.writeString(gender);
        dest.writeString(email);
        dest.writeString(assistance);
        // Each accompanist is written tagged with its class, which matches the GuestModel loader
        // used by the reader.
        dest.writeList(accompanistList);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isAccompanist ? 1 : 0));
        dest.writeByte((byte) (isOwner ? 1 : 0));
    }
}

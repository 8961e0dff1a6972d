/*
 * Parcelable node in a category tree: an id and a name, optional nested children, redirect fields,
 * a position, and collection and force-PLP flags. Children are written with writeTypedList and
 * read back with createTypedArrayList using this class's own CREATOR, so a whole subtree crosses a
 * parcel in one call. writeToParcel and the Parcel constructor share one field order (id,
 * collection flag, name, children, force-PLP flag, redirect flag, URL, position) and must change
 * together.
 */
package mx.com.zaltavan.shoppingapp.browse.blp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChildModel implements Parcelable {
    private String id;
    private String name;
    private List<ChildModel> childModels;
    private int Position;
    private String redirectsToWeb;
    private String urlRedirection;
    private boolean isCollection;
    private boolean forcePlp;

    public void setPosition(int position) {
        Position = position;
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

    public void setChildModels(List<ChildModel> childModels) {
        this.childModels = childModels;
    }

    public String getRedirectsToWeb() {
        return redirectsToWeb;
    }

    public void setRedirectsToWeb(String redirectsToWeb) {
        this.redirectsToWeb = redirectsToWeb;
    }

    public String getUrlRedirection() {
        return urlRedirection;
    }

    public void setUrlRedirection(String urlRedirection) {
        this.urlRedirection = urlRedirection;
    }

    public boolean isForcePlp() {
        return forcePlp;
    }

    public void setForcePlp(boolean forcePlp) {
        this.forcePlp = forcePlp;
    }

    public ChildModel() {
    }


    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeString(this.id);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeTypedList(this.childModels);
        dest.writeByte(this.forcePlp ? (byte) 1 : (byte) 0);
        dest.writeString(this.redirectsToWeb);
        dest.writeString(this.urlRedirection);
        dest.writeInt(this.Position);
    }

    protected ChildModel( Parcel in) {
        this.id = in.readString();
        this.isCollection = in.readByte() != 0;
        this.name = in.readString();
        this.childModels = new ArrayList<>();
        // createTypedArrayList returns null when a null list was written, so an unparceled node
        // may have null children.
        this.childModels = in.createTypedArrayList(ChildModel.CREATOR);
        this.forcePlp = in.readByte() != 0;
        this.redirectsToWeb = in.readString();
        this.urlRedirection = in.readString();
        this.Position = in.readInt();
    }

    /**
     * Lets the framework, and the nested children read in the constructor, rebuild instances
     * through the protected constructor.
     */
    public static final Creator<ChildModel> CREATOR = new Creator<ChildModel>() {
        @Override
        public ChildModel createFromParcel( Parcel source) {
            return new ChildModel(source);
        }

        @Override
        public ChildModel[] newArray(int size) {
            return new ChildModel[size];
        }
    };
}

package mx.com.zaltavan.atgadapterclient.params.checkout.bag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;
import mx.com.zaltavan.atgadapterclient.params.BaseParams;

/**
 * Request params; the fields are the ones its callers set.
 */
public class AddCollectionItemsParams extends BaseParams implements Parcelable {

    @SerializedName("collectionProducts")
    private List<CollectionProduct> collectionProducts;

    public List<CollectionProduct> getCollectionProducts() {
        return collectionProducts;
    }

    public void setCollectionProducts(List<CollectionProduct> collectionProducts) {
        this.collectionProducts = collectionProducts;
    }

    @Override
    public Map<String, String> getParams() {
        paramsMap.clear();
        if (collectionProducts != null) {
            appendParameter("collectionProducts", new Gson().toJson(collectionProducts));
        }
        return paramsMap;
    }

    public AddCollectionItemsParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(collectionProducts);
    }

    protected AddCollectionItemsParams(Parcel in) {
        collectionProducts = in.createTypedArrayList(CollectionProduct.CREATOR);
    }

    public static final Creator<AddCollectionItemsParams> CREATOR = new Creator<AddCollectionItemsParams>() {
        @Override
        public AddCollectionItemsParams createFromParcel(Parcel source) {
            return new AddCollectionItemsParams(source);
        }

        @Override
        public AddCollectionItemsParams[] newArray(int size) {
            return new AddCollectionItemsParams[size];
        }
    };
}

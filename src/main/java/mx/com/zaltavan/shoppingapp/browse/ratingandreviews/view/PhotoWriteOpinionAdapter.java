/*
 * Shows the photos picked for a new review as a list, each with a thumbnail, a delete button and a
 * description field. Typing writes the description into the MediaResource at that row's position,
 * deleting removes the item and reports its position through UpdateImageCounter, and addPhoto
 * appends. The adapter shares its list with the caller and redraws every row after each change.
 */
package mx.com.zaltavan.shoppingapp.browse.ratingandreviews.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.browse.pdp.MediaResource;
import mx.com.zaltavan.shoppingapp.R;

public class PhotoWriteOpinionAdapter extends RecyclerView.Adapter<PhotoWriteOpinionAdapter.ItemPhotoViewHolder> {

    private List<MediaResource> imagesList = null;
    /**
     * Told the removed position after a delete, once the item is already gone from the list.
     */
    UpdateImageCounter updateImageCounterListener;

    public PhotoWriteOpinionAdapter(List<MediaResource> imagesList, UpdateImageCounter listener) {
        setImagesList(imagesList);
        this.updateImageCounterListener = listener;
    }

    public class ItemPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto = null;
        ImageView ivDeletePhoto = null;
        EditText edtPhotoDrescription = null;
        /**
         * Kept so the next bind can detach it before setText; otherwise filling in another photo's
         * description would fire the old watcher and overwrite the previous item.
         */
        TextWatcher descriptionWatcher = null;

        public ItemPhotoViewHolder(final View itemView, MyCustomEditTextListener listener) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            ivDeletePhoto = itemView.findViewById(R.id.ivDeletePhoto);
            edtPhotoDrescription = itemView.findViewById(R.id.edtPhotoDescription);

        }
    }

    @NonNull
    @Override
    public ItemPhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_review, parent, false);
        return new ItemPhotoViewHolder(v, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPhotoViewHolder holder, int position) {
        MediaResource res = getImagesList().get(position);
        try {
            // normalUrl is treated as a local file path here; the thumbnail is resized to 73 by 73
            // and a load failure is only printed.
            Picasso.get().load(new File(res.getNormalUrl())).resize(73, 73).into(holder.ivPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder.descriptionWatcher != null) {
            holder.edtPhotoDrescription.removeTextChangedListener(holder.descriptionWatcher);
        }
        // Set before the new watcher is attached so restoring the text does not echo back into the
        // item.
        holder.edtPhotoDrescription.setText(imagesList.get(position).getDescription());
        holder.descriptionWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {                       }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke replaces the whole description of the item at the bound position.
                imagesList.get(position).setDescription(s.toString());
            }
        };
        holder.edtPhotoDrescription.addTextChangedListener(holder.descriptionWatcher);

        holder.ivDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind; the full refresh rebinds every row so
                // the captured positions match the list again.
                getImagesList().remove(position);
                updateImageCounterListener.updateImageCounter(position);
                notifyDataSetChanged();
            }

        });
    }

    /**
     * Adds a photo to the list and refreshes the adapter.
     */
    public void addPhoto(MediaResource mr) {
        getImagesList().add(mr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getImagesList().size();
    }

    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            imagesList.get(position).setDescription(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    public List<MediaResource> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<MediaResource> imagesList) {
        // Swaps the reference only; the rows change after the next notify.
        this.imagesList = imagesList;
    }

    public interface UpdateImageCounter {
        /**
         * Called with the index the photo held before removal.
         */
        abstract void updateImageCounter(int delPosition);
    }
}

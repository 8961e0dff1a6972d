/*
 * Shows the people tied to an event, one row per person, with a name line and a role line whose
 * parts use spans for color, weight and size. Each row stores its person as a tag and uses one
 * shared click listener for all rows. A row is filled in only once that listener has been set, so
 * setOnClickListener has to come before the list binds.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.atgadapterclient.dto.giftregistryv2.CelebrityInfo;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class RVStakeholderAdapter extends RecyclerView.Adapter<RVStakeholderAdapter.ViewHolder>{

    private View.OnClickListener onClickListener;
    private List<CelebrityInfo> modelList;

    public RVStakeholderAdapter(List<CelebrityInfo> modelList){
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public RVStakeholderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVStakeholderAdapter.ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_stakeholder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVStakeholderAdapter.ViewHolder holder, int position) {
        // With no listener set, the holder is neither tagged nor bound, so it keeps whatever it
        // showed before, either the blank inflated layout or a recycled row's data.
        if(onClickListener!=null) {
            holder.itemView.setTag(modelList.get(position));
            holder.itemView.setOnClickListener(onClickListener);
            holder.bind(modelList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView profileRole;
        TextView name;

        public ViewHolder(View inflate) {
            super(inflate);
            profileRole = inflate.findViewById(R.id.textview_profile_role);
            name = inflate.findViewById(R.id.textview_name);
        }

        public void bind(CelebrityInfo celebrityInfo) {
            // Each name part is added with a leading space only when it is non-empty. For example,
            // first "Ana" and last "Ruiz" give "Nombre: " + " Ana" + " Ruiz".
            String fullName = "Nombre: " +
                    (!TextUtils.isEmpty(celebrityInfo.getFirstName())? " "+celebrityInfo.getFirstName():"")+
                    (!TextUtils.isEmpty(celebrityInfo.getLastName())? " "+celebrityInfo.getLastName():"");
            // Uses the title first, then the celebrity label, then an empty string.
            String title = !TextUtils.isEmpty(celebrityInfo.getTitle())? celebrityInfo.getTitle():
                    (!TextUtils.isEmpty(celebrityInfo.getCelebrityLabel())? celebrityInfo.getCelebrityLabel():"");

            // A non-empty email is what marks the person as an administrator. For example, title
            // "Novia" (5 characters) becomes "Novia (Administrador)" (21 characters).
            String profileRoleName = title + (!TextUtils.isEmpty(celebrityInfo.getEmail()) ?" (Administrador)":"");
            Spannable spannable = new SpannableString(profileRoleName);
            int black = AppContext.getInstance().getContext().getResources().getColor(R.color.black);
            // The black color spans only a value taken from getTitle. When the text came from the
            // label fallback, the end is 0 and the span covers nothing.
            spannable.setSpan(new ForegroundColorSpan(black), 0,
                    !TextUtils.isEmpty(celebrityInfo.getTitle())? celebrityInfo.getTitle().length():0, 0);
            // Bold covers the title or label, so in the example above it spans characters 0 to 5,
            // and the suffix from 5 to 21 stays normal weight.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0,  title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if(!TextUtils.isEmpty(celebrityInfo.getEmail())) {
                // Shrinks the " (Administrador)" suffix (16 characters)
                spannable.setSpan(new RelativeSizeSpan(0.75f), title.length(), title.length() + 16, 0);
            }
            name.setText(fullName);
            profileRole.setText(spannable, TextView.BufferType.SPANNABLE);
        }
    }
}

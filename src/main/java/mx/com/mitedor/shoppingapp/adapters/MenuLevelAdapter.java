package mx.com.mitedor.shoppingapp.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import mx.com.zaltavan.atgadapterclient.dto.menulevel.CategoryInfo;
import mx.com.zaltavan.atgadapterclient.dto.menulevel.MenuLevelDto;
import mx.com.zaltavan.shoppingapp.R;

/**
 * The categories of one menu level (MenuLevelFragment's grid): image and name, tap reported with
 * the item and its position in dto.getCategoryInfo().
 */
public class MenuLevelAdapter extends RecyclerView.Adapter<MenuLevelAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(CategoryInfo item, int pos);
    }

    private final MenuLevelDto dto;
    private OnItemClickListener listener;

    public MenuLevelAdapter(MenuLevelDto dto) {
        this.dto = dto;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_menu_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryInfo item = dto.getCategoryInfo().get(position);
        holder.name.setText(item.getName());
        if (!TextUtils.isEmpty(item.getCategoryImage())) {
            Picasso.get().load(item.getCategoryImage()).into(holder.image);
        } else {
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dto.getCategoryInfo() == null ? 0 : dto.getCategoryInfo().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_menu_level_image);
            name = itemView.findViewById(R.id.tv_menu_level_name);
        }
    }
}

/*
 * Lists guest notifications, showing each guest's full name with either the ic_check icon and the
 * confirmed_assistance text or the ic_x icon and the attendanceStatusUnassist text.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.guestlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.giftregistryv2.admin.model.NotificacionGuestModel;

public class RVNotificationGuest extends RecyclerView.Adapter<RVNotificationGuest.VHNotificacionGuest> {

    private List<NotificacionGuestModel> list;

    public RVNotificationGuest(List<NotificacionGuestModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public VHNotificacionGuest onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guest_notification,parent,false);
        return new VHNotificacionGuest(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHNotificacionGuest holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class VHNotificacionGuest extends RecyclerView.ViewHolder{

        private ImageView imageviewNotification;
        private TextView textviewGuestName,textviewAssitance;

        public VHNotificacionGuest(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            imageviewNotification = view.findViewById(R.id.imageview_notification);
            textviewGuestName = view.findViewById(R.id.textview_guest_name);
            textviewAssitance = view.findViewById(R.id.textview_assitance);
        }

        public void bind(NotificacionGuestModel temp){
            textviewGuestName.setText(temp.getFullName());

            // The single isAssistance flag picks both the icon and the text. Both are set in each
            // branch, so a recycled row never keeps the other state's image or label.
            if (temp.isAssistance()){
                imageviewNotification.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_check));
                textviewAssitance.setText(Utilities.getString(R.string.confirmed_assistance));
            }else{
                imageviewNotification.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_x));
                textviewAssitance.setText(Utilities.getString(R.string.attendanceStatusUnassist));
            }
        }
    }
}

/*
 * Binds one hour row: sets its text and switches the check button between a filled and a grey
 * circle depending on whether the row is selected. Both the row body and the check button pass a
 * click to the adapter's listener, using the position and text captured when the row was bound.
 */
package mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.myshoppings.services.StepSelectDay.adapter.AdapterHour;

public class HolderHour extends RecyclerView.ViewHolder{

    private ImageButton checkButton;
    private ConstraintLayout holderView;
    private TextView textHour;
    private Context context;

    public HolderHour(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
        // The view's context is kept so setValues can load the two circle drawables.
        context=itemView.getContext();
    }

    private void initView(View view){
        checkButton=view.findViewById(R.id.check_hour);
        holderView=view.findViewById(R.id.constraint);
        textHour=view.findViewById(R.id.hours_text);
    }

    public void setValues(String text, boolean select, int position, AdapterHour.OnClickHour listener){

        //Agregar imagenes selected
        if(select)
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_circulo_elipse));
        else
            checkButton.setImageDrawable(context.getDrawable(R.drawable.ic_elipse_gris));

        textHour.setText(text);

        // Listeners are set again on every bind, so a reused holder reports its new position
        // rather than the one it had before.
        holderView.setOnClickListener(v -> {
            listener.onClick(position, text);
        });

        checkButton .setOnClickListener(v -> {
            listener.onClick(position, text);
        });
    }
}

/*
 * Builds the thank-you view for a digital cell item from a ModelDigitalCell. It inflates a fixed
 * layout into itself and hides all four sections. It then shows either the alert text alone, or
 * any mix of the presale, code and message sections. The code section's help link opens a terms
 * page in ModalWebViewNavigationActivity, with the URL read from Firebase remote config. All of
 * this runs once in the constructor, so the view does not follow later changes to the model.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.digitalCellStatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.ModalWebViewNavigationActivity;
import mx.com.zaltavan.shoppingapp.common.firebase.FirebaseManager;

public class ThankyouPageDigitalCellStatus extends LinearLayout {

    private Context ctx;
    private ModelDigitalCell model;

    /**
     * The model must be stored before init runs, because init reads it to choose what to show.
     */
    public ThankyouPageDigitalCellStatus(Context context, ModelDigitalCell model) {
        super(context);
        this.ctx = context;
        this.model = model;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_thankyou_digital_cell_status, this, true);

        TextView otrasCompras = v.findViewById(R.id.digital_cell_alert_text);
        View codeLayout = v.findViewById(R.id.digital_cell_code);
        View presaleLayout = v.findViewById(R.id.digital_cell_presale);
        TextView code = v.findViewById(R.id.digital_cell_code_text);
        TextView messagePresale = v.findViewById(R.id.digital_cell_presale_message);
        View llMessage = v.findViewById(R.id.digital_cell_message);
        TextView tvMessage = v.findViewById(R.id.digital_cell_message_text);
        TextView tvMessage2 = v.findViewById(R.id.digital_cell_message_mail);

        // Every section starts hidden, so only the ones chosen below become visible.
        otrasCompras.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        presaleLayout.setVisibility(View.GONE);
        llMessage.setVisibility(View.GONE);

        // An alert replaces all other content: when it is set, the presale, code and message
        // sections stay hidden.
        if (model.getAlert()) {
            otrasCompras.setVisibility(View.VISIBLE);
            // Type 1 uses the warn color, 2 the error color and 3 black. Any other value keeps the
            // text color from the layout. For example, typeAlert 2 shows alertText in
            // R.color.error.
            switch (model.getTypeAlert()) {
                case 1:
                    otrasCompras.setTextColor(ContextCompat.getColor(ctx, R.color.warn));
                    break;
                case 2:
                    otrasCompras.setTextColor(ContextCompat.getColor(ctx, R.color.error));
                    break;
                case 3:
                    otrasCompras.setTextColor(ContextCompat.getColor(ctx, R.color.black));
                    break;
                default:
                    break;
            }
            otrasCompras.setText(model.getAlertText());
        } else {
            if (model.getPresale()) {
                presaleLayout.setVisibility(View.VISIBLE);
                messagePresale.setText(model.getMessagePresale());
            }

            if (!model.getCode().equalsIgnoreCase("")) {
                codeLayout.setVisibility(View.VISIBLE);

                if (model.getPresale()) {
                    presaleLayout.setVisibility(View.VISIBLE);
                }
                code.setText(model.getCode());

                // The help view is looked up only when a code exists, so the listener is attached
                // only while the code section is visible.
                TextView codeHelp = v.findViewById(R.id.digital_cell_code_help);
                codeHelp.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ModalWebViewNavigationActivity();
                        // The intent starts from whichever activity AppContext reports as current.
                        // The URL is read on each tap, so a remote config change applies from the
                        // next tap.
                        Intent newIntent = new Intent(AppContext.getInstance().getCurrentActivity(), ModalWebViewNavigationActivity.class);
                        String url = FirebaseManager.getInstance().getStringRemoteConfiguration(FirebaseManager.RemoteConfiguration.DownloadableWebTerms);
                        Bundle bundle = new Bundle();

                        bundle.putString("url", url);
                        bundle.putString("title", "");
                        bundle.putBoolean("navigationBar", true);
                        newIntent.putExtras(bundle);
                        AppContext.getInstance().getCurrentActivity().startActivity(newIntent);
                    }
                });
            }

            // Message and mail share one container, which is shown when either text is non-empty.
            // An empty text leaves its own text view as inflated.
            if (!model.getMessage().equalsIgnoreCase("")) {
                llMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(model.getMessage());
            }

            if (!model.getCorreo().equalsIgnoreCase("")) {
                llMessage.setVisibility(View.VISIBLE);
                tvMessage2.setText(model.getCorreo());
            }
        }
    }
}

/*
 * Shows a title-less dialog with three exits: the close icon only dismisses it, the settings
 * button opens this app's system details screen, and the secondary button either dismisses or
 * leaves for MainActivity. The host activity is kept because it must start the outgoing intents
 * and, on the landing path, be finished.
 */
package mx.com.zaltavan.shoppingapp.floatingselectstore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import mx.com.zaltavan.shoppingapp.MainActivity;
import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;

public class CustomRequestPermissionsDialog extends Dialog {

    public Activity activity;
    public Button settings, goToLanding;
    /**
     * Must be non-null, because the secondary button's check unboxes it on every click.
     */
    public Boolean goToCreditLanding;

    public CustomRequestPermissionsDialog(Activity activity, Boolean goToCreditLanding) {
        super(activity);
        this.activity = activity;
        this.goToCreditLanding = goToCreditLanding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_request_permissions_dialog_view);

        settings = findViewById(R.id.btnSettings);
        goToLanding = findViewById(R.id.bt_secondary);

        findViewById(R.id.imgClose).setOnClickListener(view -> {

            dismiss();

        });

        settings.setOnClickListener(view -> {

            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a "package:<this app>" URI so the settings screen opens on this app's own
            // details page.
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            // The result returns to the host activity under request code 1000, not to this dialog.
            activity.startActivityForResult(intent, 1000);
            dismiss();
        });

        goToLanding.setOnClickListener(view -> {

            if(goToCreditLanding){
                // Both flags are set on the shared AppContext before the launch, so they already
                // hold when MainActivity starts.
                AppContext.getInstance().setSelHideProgressBar(true);
                AppContext.getInstance().setComesFromSel(true);
                activity.startActivity(new Intent(activity, MainActivity.class));
                dismiss();
                // Finishing the host removes it from the back stack behind MainActivity.
                activity.finish();
            }else {
                dismiss();
            }

        });
    }
}

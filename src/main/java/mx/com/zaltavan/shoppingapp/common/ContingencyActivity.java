package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

/**
 * Shown while the remote configuration has the store or Android switched off; it is closed again
 * once both are back on (see NamedValueEventListener).
 */
public class ContingencyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("Estamos mejorando la tienda para ti. Vuelve a intentarlo en unos minutos.");
        setContentView(message);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }

    @Override
    public void bagAnimationUpdate() {
    }
}

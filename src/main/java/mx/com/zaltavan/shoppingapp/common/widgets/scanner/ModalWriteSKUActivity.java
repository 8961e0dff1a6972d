package mx.com.zaltavan.shoppingapp.common.widgets.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.AppContext;
import mx.com.zaltavan.shoppingapp.common.Utilities;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

/**
 * Clase para dar funcionalidad al modal que permite escribir el SKU manualmente.
 */
public class ModalWriteSKUActivity extends BaseActivity {

    /**
     * Botón para buscar el SKU.
     */
    private Button btnFindSKU = null;

    /**
     * Metodo que determina el comportamiento inicial del ModalWriteSKUActivity.
     *
     * @param savedInstanceState Referencia al bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only a literally empty field is rejected; whitespace-only text is returned as the SKU.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal_write_sku);

        EditText text = (EditText) findViewById(R.id.scanner_edit_text);
        btnFindSKU = (Button) findViewById(R.id.scanner_button_aceptar);
        ImageButton btnClose = (ImageButton)findViewById(R.id.scanner_code_close);

        (btnClose).setOnClickListener(closeModal);

        btnFindSKU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard before either outcome, so it is gone whether the alert shows
                // or the modal closes.
                InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getCurrentActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

                if(text.getText().toString().equals("")) {
                    AppContext.getInstance().getCurrentActivity().showAlert(true, Utilities.getString(R.string.error), Utilities.getString(R.string.scann_error));
                } else {
                    Bundle bundle = new Bundle();
                    // The caller reads the typed code back under "keySkuCaptured" from the
                    // RESULT_OK intent.
                    bundle.putString("keySkuCaptured", text.getText().toString());
                    Intent i = new Intent();
                    i.putExtras(bundle);

                    ModalWriteSKUActivity.this.setResult(Activity.RESULT_OK, i);
                    closeView();
                }

            }
        });

    }

    /**
     * Metodo que determina el comportamiento inicial del ModalWriteSKUActivity cuando se preciona el botón regresar del dispositivo.
     */
    @Override
    public void onBackPressed() {
        // Back and the close button both end with RESULT_CANCELED and no data.
        setResult(Activity.RESULT_CANCELED, null);
        closeView();
    }

    /**
     * Finaliza la Activity y mueve la vista fuera de la pantalla.
     */
    private void closeView() {

        // Acts on the activity AppContext reports as current. The transition override must follow
        // finish() so the slide-down exit replaces the default animation.
        AppContext.getInstance().getCurrentActivity().finish();
        AppContext.getInstance().getCurrentActivity().overridePendingTransition(R.anim.hold, R.anim.pop_down_out);

    }

    /**
     * Implementación válida sin acción adicional.
     */
    @Override
    public void bagAnimationUpdate() {

    }

    /**
     * Referencia al listener de click sobre la X para cerrar la vista.
     */
    View.OnClickListener closeModal = new View.OnClickListener() {
        /**
         * Determina la acción que se debe realizar al realizar click sobre la X para cerrar.
         *
         * @param v Vista.
         */
        @Override
        public void onClick(View v) {
            setResult(Activity.RESULT_CANCELED, null);
            closeView();
        }
    };

}

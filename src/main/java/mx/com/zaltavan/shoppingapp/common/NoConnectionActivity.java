package mx.com.zaltavan.shoppingapp.common;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseActivity;

public class NoConnectionActivity extends BaseActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_no_connection);
      LinearLayout btnReactivate = findViewById(R.id.no_connection_layout);

      btnReactivate.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finish();
         }
      });
   }

   @Override
   public void onBackPressed() {
      finishAffinity();
   }

   @Override
   public void bagAnimationUpdate() {

   }
}

/*
 * A compound view: this LinearLayout inflates the notice_privacy layout into itself when built, so
 * placing it in code or XML shows that layout's contents. Both constructors end with the same
 * inflation and keep the context and inflater in fields.
 */
package mx.com.zaltavan.shoppingapp.controls.noticeprivacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import mx.com.zaltavan.shoppingapp.R;

public class NoticePrivacy extends LinearLayout {
    private Context ctx;
    private LayoutInflater inflater;//esta clase nos servira para inflar el xml

    public NoticePrivacy(Context context) {
        super(context);
        ctx = context;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this with attachToRoot true adds the inflated views as children of this
        // LinearLayout, so no addView call is needed.
        inflater.inflate(R.layout.notice_privacy,this,true);

    }

    public NoticePrivacy(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }


    private void initComponent(Context context)
    {
        ctx = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notice_privacy,this,true);
    }
}

/*
 * A compound view around the notice_privacy_v2 layout: each constructor inflates that layout
 * straight into this LinearLayout and keeps the context and inflater in fields.
 */
package mx.com.zaltavan.shoppingapp.controls.noticeprivacy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import mx.com.zaltavan.shoppingapp.R;

public class NoticePrivacyv2 extends LinearLayout {
    private Context ctx;
    private LayoutInflater inflater;//esta clase nos servira para inflar el xml
    /**
     * These four texts start as empty strings rather than null.
     */
    private String txtTitle = "";
    private String txtDescription = "";
    private String txtUrl = "";
    private String txtUrlLink = "";

    public NoticePrivacyv2(Context context) {
        super(context);
        ctx = context;

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notice_privacy_v2,this,true);

    }

    /**
     * Taken when the view is declared in an XML layout; attrs goes to the superclass before
     * inflation so the layout attributes written in XML apply to this view.
     */
    public NoticePrivacyv2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }


    private void initComponent(Context context)
    {
        ctx = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.notice_privacy_v2,this,true);
    }
}

package mx.com.zaltavan.shoppingapp.common;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the values of content models to views: images by URL and colours given as "#RRGGBB"
 * text. Empty values leave the view as it is.
 */
public class BindCommon {

    public static void bindImage(ImageView imageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            AppPicasso.getInstance().getPicasso().load(url).into(imageView);
        }
    }

    public static void bindtextcolor(TextView textView, String color) {
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        }
    }

    public static void bindBackgroundColor(View view, String color) {
        if (!TextUtils.isEmpty(color)) {
            view.setBackgroundColor(Color.parseColor(color));
        }
    }
}

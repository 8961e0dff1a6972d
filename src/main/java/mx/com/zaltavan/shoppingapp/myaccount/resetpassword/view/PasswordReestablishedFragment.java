/*
 * Shows the confirmation message from a ResetPasswordModel inside a WebView, with link loading and
 * JavaScript turned off. The model arrives through setModel before the view is created. Only the
 * message is saved to and restored from the instance state bundle, so a recreated fragment builds
 * a fresh model holding just that message.
 */
package mx.com.zaltavan.shoppingapp.myaccount.resetpassword.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.Constants;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;
import mx.com.zaltavan.shoppingapp.myaccount.resetpassword.model.ResetPasswordModel;

public class PasswordReestablishedFragment extends BaseFragment {

    private static String TagTracking = Constants.TagsTracking.RESET_PASSWORD_SUCCESSFULL.tag();

    //MARK: Properties
    private ResetPasswordModel model;
    private WebView notificationWebview;

    public void setModel(ResetPasswordModel model) {
        this.model = model;
    }

    public PasswordReestablishedFragment(){
        this.setTAG(this.TagTracking);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_reseted, container, false);

        // A non-null bundle means the fragment was recreated; the message is read back under the
        // same key that onSaveInstanceState writes.
        if(savedInstanceState != null){

            this.model = new ResetPasswordModel();
            this.model.setPasswordReestablishedMessage(savedInstanceState.getString("PasswordReestablishedMessage"));

        }

        this.notificationWebview = (WebView)view.findViewById(R.id.notification_webview);
        // Returning true stops the WebView from loading any URL, so tapping a link in the message
        // does nothing.
        this.notificationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        this.notificationWebview.getSettings().setJavaScriptEnabled(false);

        // setModel must be called before the first view creation, since the message is read from
        // the model here.
        // loadData reads its data as a URL, so "%" and "#" are escaped to keep the whole message.
        this.notificationWebview.loadData(this.model.getPasswordReestablishedMessage().replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "UTF-8");

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        String title = this.getResources().getString(R.string.password_reestablished_toolbar_title);
        // Sets the toolbar title through the host listener each time the screen comes back to the
        // foreground.
        this.interactionListener.onFragmentInteraction("change_title", title);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("PasswordReestablishedMessage", this.model.getPasswordReestablishedMessage());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Sends the host the double_back_required action, with no payload, once attached.
        this.interactionListener.onFragmentInteraction("double_back_required", null);
    }

}

/*
 * Builds and shows a confirmation dialog with a title, a message, a close icon and a confirm
 * button. The static factories check their inputs with DialogFactory, copy the options onto a new
 * instance's fields and pass it to DialogFactory.showDialog. When Android builds the view,
 * onCreateView inflates the layout, initView copies the stored options into it and setListeners
 * wires both controls. The options are held only in fields, so a dialog restored from saved state
 * dismisses itself.
 */
package mx.com.zaltavan.shoppingapp.common.widgets.alerts;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.utils.dialog.DialogFactory;

public class ConfirmationAlertDialog extends DialogFragment {

	private String title;
	private String message;
	private TextView titleTextView;
	private TextView messageTextView;
	private ImageView closeButton;
	private Button confirmButton;
	private onClickListenerConfirm listener;
	private boolean isScanner;
	private String textBtnSucces;

	/**
	 * Shows nothing when DialogFactory.targetOrStringsUnusable rejects the target, tag, title or
	 * message. Otherwise the options are copied onto the instance before showDialog, because
	 * initView reads them later when the view is built.
	 */
	public static void createAlertDialog(@NonNull final Object target,
										 @Nullable final String tag, @Nullable final String title, @Nullable final String message,
										 final boolean cancelable, @NonNull onClickListenerConfirm listener,
										 String textBtnSucces, boolean isScanner) {
		if (DialogFactory.targetOrStringsUnusable(target, true, tag, title,
				message)) {
			return;
		}

		final ConfirmationAlertDialog infoAlertDialog = new ConfirmationAlertDialog();

		infoAlertDialog.title = title;
		infoAlertDialog.message = message;
		infoAlertDialog.listener = listener;
		infoAlertDialog.setCancelable(cancelable);
		infoAlertDialog.isScanner = isScanner;
		infoAlertDialog.textBtnSucces = textBtnSucces;

		DialogFactory.showDialog(target, infoAlertDialog, tag, true);
	}

	public static void createConfirmAlertDialog(@NonNull final Object target,
												@Nullable final String tag, @Nullable final String title, @Nullable final String message,
												String textBtnSucces, final boolean cancelable, boolean isScanner, @NonNull onClickListenerConfirm listener) {
		createAlertDialog(target, tag, title, message, cancelable, listener,
				textBtnSucces, isScanner);
	}

	/**
	 * Passes a null button label and isScanner false, so the button keeps its layout text and the
	 * warning icon keeps its layout visibility.
	 */
	public static void createConfirmAlertDialog(@NonNull final Object target,
												@Nullable final String tag, @Nullable final String title, @Nullable final String message,
												final boolean cancelable, @NonNull onClickListenerConfirm listener) {
		createAlertDialog(target, tag, title, message, cancelable,
				listener, null, false);
	}

	public interface onClickListenerConfirm {
		void onConfirm();
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		setStyle(STYLE_NO_TITLE, R.style.Theme_MaterialComponents_Light_Dialog);

		// requestFeature only takes effect before the dialog's content is set, and DialogFactory
		// sets that content after this method returns.
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		final Dialog dialog = getDialog();

		if (dialog != null && dialog.getWindow() != null) {
			// Runs in onStart, once the dialog window exists, so the dialog spans the screen width
			// and its height fits the content.
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);

		// A framework-rebuilt instance has empty fields because the options are never saved in
		// arguments, so a restored dialog closes itself. dismissAllowingStateLoss does not fail if
		// state was already saved.
		if (savedInstanceState != null && getDialog() != null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.dialog_confirm_alert, container, false);
		initView(view);
		setListeners();

		return view;
	}

	private void initView(View view) {
		titleTextView = view.findViewById(R.id.text_title_confirm_alert_dialog);
		titleTextView.setText(title);
		messageTextView = view.findViewById(R.id.text_message_confirm_alert_dialog);
		messageTextView.setText(message);

		closeButton = view.findViewById(R.id.img_close_confirm_alert_dialog);
		confirmButton = view.findViewById(R.id.button_confirm_alert_dialog);
		// With a null label, the button keeps the text from the layout.
		if (textBtnSucces != null) confirmButton.setText(textBtnSucces);
		ImageView warningIcon = view.findViewById(R.id.iv_warning);
		if (isScanner) {
			warningIcon.setVisibility(View.VISIBLE);
		}
	}
	
	private void setListeners() {
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				dismissAllowingStateLoss();
			}
		});

		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The callback runs before the dismiss, so it fires while the dialog is still
				// attached; the close icon above dismisses without calling it.
				listener.onConfirm();
				dismissAllowingStateLoss();
			}
		});
	}
}

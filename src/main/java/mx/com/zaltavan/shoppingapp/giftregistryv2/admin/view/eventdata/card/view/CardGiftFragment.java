/*
 * Shows a gift registry card: the code passed to newInstance is stored in the arguments, read back
 * in onCreate, printed as text and drawn as a CODE_128 barcode image. onViewCreated sets the
 * header and calls initViews, which starts an AsyncTask. The task encodes the barcode off the main
 * thread and hands the bitmap back to setBarCodeInCard on the main thread. The inflated view is
 * cached in a field, so TabStacker can hand the same view back when the tab is shown again.
 */
package mx.com.zaltavan.shoppingapp.giftregistryv2.admin.view.eventdata.card.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import fr.arnaudguyon.tabstacker.TabStacker;

import mx.com.zaltavan.shoppingapp.R;
import mx.com.zaltavan.shoppingapp.common.base.BaseFragment;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class CardGiftFragment extends BaseFragment implements TabStacker.TabStackInterface {

    /**
     * Inflated once and reused by onCreateView and onSaveTabFragmentInstance, so the layout
     * survives tab switches.
     */
    private View view;
    /**
     * Stays null when the fragment is created without the "keyBarcode" argument.
     */
    private String stringBarcode = null;


    public static CardGiftFragment newInstance(String mcode) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, or stringBarcode stays null.
        args.putString("keyBarcode", mcode);
        CardGiftFragment fragment = new CardGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGiftRegistry(true);
        if (getArguments() != null && getArguments().containsKey("keyBarcode")) {
            stringBarcode = getArguments().getString("keyBarcode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_card_gift, container, false);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last argument is the header title.
        getInteractionListener().initCustomHeader(true, false, true, true, true, "", false, true, "Tarjeta del Festejado");
        initViews(view);
        setHasOptionsMenu(true);
    }

    private void initViews(View view) {
        if (view != null) {
            View imageProgress = view.findViewById(R.id.progress_barcode_image);
            TextView textBarcode = view.findViewById(R.id.text_barcode);
            if (textBarcode != null) {
                textBarcode.setText(stringBarcode);
            }

            // The progress view is hidden here, but the task's onPreExecute shows it again right
            // after execute.
            if (imageProgress != null) {
                imageProgress.setVisibility(View.GONE);
            }

            // Encoding a 500 by 500 bitmap pixel by pixel runs off the main thread; the result
            // comes back through onPostExecute.
            new AsyncLoadBarcode(imageProgress, stringBarcode).execute();
        }
    }

    private void setBarCodeInCard(Bitmap bitmapBarcode) {
        // getView() is null once the fragment's view is destroyed, so a late task result is
        // dropped.
        if (getView() != null) {
            ImageView imageCard = getView().findViewById(R.id.image_barcode_card);
            if (imageCard != null) {
                imageCard.setImageBitmap(bitmapBarcode);
            }
        }
    }


    @Override
    public View onSaveTabFragmentInstance(Bundle outBundle) {
        return view;
    }

    @Override
    public void onRestoreTabFragmentInstance(Bundle savedInstance) {

    }

    @Override
    public void onTabFragmentPresented(TabStacker.PresentReason reason) {

    }

    @Override
    public void onTabFragmentDismissed(TabStacker.DismissReason reason) {

    }

    private class AsyncLoadBarcode extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Held so the task can toggle it without looking the view up again.
         */
        private View progress;
        private String stringBarcode;

        AsyncLoadBarcode(View progress, String stringBarcode) {
            this.progress = progress;
            this.stringBarcode = stringBarcode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Bitmap doInBackground(Void... strings) {
            try {
                return createBarcode(stringBarcode);
            } catch (WriterException e) {
                // An encoding failure yields a null bitmap, so onPostExecute leaves the card image
                // unset.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // The progress view is hidden only on success, so after a failed encode it stays
            // visible.
            if (bitmap != null) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                setBarCodeInCard(bitmap);
            }
        }
    }

    private Bitmap createBarcode(String stringBarcode) throws WriterException {
        MultiFormatWriter writer = new MultiFormatWriter();

        // CODE_128 is a one-dimensional format, so each row of the 500 by 500 matrix holds the
        // same bar pattern.
        BitMatrix matrix = writer.encode(stringBarcode, BarcodeFormat.CODE_128, 500, 500);

        Bitmap bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        for (int x = 0; x < 500; x++) {
            for (int y = 0; y < 500; y++) {
                // Set modules become black and the rest transparent, so the layout's background
                // shows between the bars.
                bitmap.setPixel(x, y, matrix.get(x, y) == true ? Color.BLACK : Color.TRANSPARENT);
            }
        }
        return bitmap;

    }

}

package android.print;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Writes what a WebView's print adapter lays out into a PDF file, without the system print
 * dialog. It sits in android.print because the adapter callbacks can only be built from here.
 */
public class PdfPrint {

    public interface CallbackPrint {
        void onFinish(PageRange[] pages);
    }

    private final PrintAttributes printAttributes;
    private Context context;
    private String path;

    public PdfPrint(PrintAttributes printAttributes) {
        this.printAttributes = printAttributes;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Writes the PDF as fileName in the directory; failures leave no callback. */
    public void print(final PrintDocumentAdapter printAdapter, final File directory, final String fileName) {
        try {
            directory.mkdirs();
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(directory, fileName),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
            print(printAdapter, descriptor, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Lays out and writes all pages to the descriptor; the callback hears when writing ends. */
    public void print(final PrintDocumentAdapter printAdapter, final ParcelFileDescriptor descriptor, final CallbackPrint callback) {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                super.onWriteFinished(pages);
                                if (callback != null) {
                                    callback.onFinish(pages);
                                }
                            }
                        });
            }
        }, null);
    }
}

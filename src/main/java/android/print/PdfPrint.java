package android.print;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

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
        ParcelFileDescriptor descriptor = null;
        try {
            directory.mkdirs();
            descriptor = ParcelFileDescriptor.open(new File(directory, fileName),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
            print(printAdapter, descriptor, null, true);
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(descriptor);
        }
    }

    /** Lays out and writes all pages to the descriptor; the callback hears when writing ends. */
    public void print(final PrintDocumentAdapter printAdapter, final ParcelFileDescriptor descriptor, final CallbackPrint callback) {
        print(printAdapter, descriptor, callback, false);
    }

    private void print(final PrintDocumentAdapter printAdapter, final ParcelFileDescriptor descriptor,
                       final CallbackPrint callback, final boolean closeWhenDone) {
        printAdapter.onLayout(null, printAttributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                super.onWriteFinished(pages);
                                if (closeWhenDone) {
                                    closeQuietly(descriptor);
                                }
                                if (callback != null) {
                                    callback.onFinish(pages);
                                }
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                super.onWriteFailed(error);
                                if (closeWhenDone) {
                                    closeQuietly(descriptor);
                                }
                            }

                            @Override
                            public void onWriteCancelled() {
                                super.onWriteCancelled();
                                if (closeWhenDone) {
                                    closeQuietly(descriptor);
                                }
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                super.onLayoutFailed(error);
                if (closeWhenDone) {
                    closeQuietly(descriptor);
                }
            }

            @Override
            public void onLayoutCancelled() {
                super.onLayoutCancelled();
                if (closeWhenDone) {
                    closeQuietly(descriptor);
                }
            }
        }, null);
    }

    private static void closeQuietly(ParcelFileDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        try {
            descriptor.close();
        } catch (IOException ignored) {
        }
    }
}

/*
 * Shows the conference chat: reads its title and avatar file path from the fragment arguments,
 * builds a list over the hosting VideoConferenceActivity's message list, and sends typed text as a
 * user message through the activity's outgoing subject. Between onStart and onStop it subscribes
 * to the activity's new-message subject, refreshing the adapter and scrolling to the newest
 * message each time. The argument keys and a log line are produced at run time by decryptString,
 * which transforms character pairs in rounds through reflectively found methods kept in a shared
 * cache. The host must be a VideoConferenceActivity, since several lifecycle steps cast
 * getActivity() to it.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dynatrace.android.callback.Callback;
import com.stringguard.runtime.reflect.ReflectionLoader;
import com.stringguard.runtime.DecryptionCursor;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.ChatBinding;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class VideoConferenceChatFragment extends Fragment {
    /**
     * Byte table read by decodeName; set in the static block before any lookup runs.
     */
    private static byte[] nameTable;
    /**
     * One of four key characters mixed into every decryptString round; all four are set by
     * initKeys when the class loads.
     */
    private static char secondHalfMixKey;
    private static char firstHalfMixKey;
    private static char firstHalfKey;
    private static char secondHalfKey;

    /**
     * The same list object the adapter reads, fetched in onStart so the scroll target can use its
     * current size.
     */
    private List<VideoConferenceChatMessage> chatMessages;
    private ChatAdapter chatAdapter;
    /**
     * Holds the new-message subscription; cleared in onStop so no callback touches the views while
     * the fragment is stopped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String chatTitle;
    private File imageFile;

    ChatBinding binding;

    static {
        // Table and keys must be set before any instance calls decryptString, so they are filled
        // while the class loads.
        initNameTable();
        initKeys();
        TextUtils.lastIndexOf("", '0', 0);
        Color.rgb(0, 0, 0);
    }

    /**
     * Stores the title and the file's absolute path in the arguments under keys produced by
     * decryptString, so they are kept when the fragment is re-created and onCreate can read them
     * back with the same keys.
     */
    public static VideoConferenceChatFragment newInstance(String chatTitle, File imageFile) {
        VideoConferenceChatFragment f = new VideoConferenceChatFragment();

        Bundle args = new Bundle();
        Object[] titleKey = new Object[1];
        decryptString("", (byte) KeyEvent.getModifierMetaStateMask() + 19, titleKey);
        args.putString(((String) titleKey[0]).intern(), chatTitle);
        Object[] fileKey = new Object[1];
        decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 17, fileKey);
        // Only the path string is stored; onCreate rebuilds a File from it.
        args.putString(((String) fileKey[0]).intern(), imageFile.getAbsolutePath());

        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        Object[] titleKey = new Object[1];
        decryptString("", 18 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), titleKey);
        // Bundle.get returns null for an absent key, so a missing entry leaves the title null and
        // the heading then shows it as "null".
        this.chatTitle = (String) args.get(((String) titleKey[0]).intern());

        Object[] fileKey = new Object[1];
        decryptString("", 17 - Color.blue(0), fileKey);
        String fileAsStr = (String) getArguments().get(((String) fileKey[0]).intern());

        // A missing path entry leaves fileAsStr null, and the File constructor then throws
        // NullPointerException.
        this.imageFile = new File(fileAsStr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatBinding.inflate(inflater, container);

        // The heading is the chat-with string formatted with the title read in onCreate, so
        // onCreate must run first.
        binding.titleView.setText(getString(R.string.onboard_sdk_chat_with, chatTitle));


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.messageList.setLayoutManager(layoutManager);

        // The adapter gets the activity's own list, so messages the activity appends appear once
        // onNewChatMessage is called.
        chatAdapter = new ChatAdapter(((VideoConferenceActivity) getActivity()).getChatMessages(), this.imageFile);
        binding.messageList.setAdapter(chatAdapter);

        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Trimming means input of only spaces, such as "   ", keeps the button disabled,
                // while sendMessage still sends the untrimmed text.
                String text = s.toString().trim();

                if (text.length() == 0) {
                    binding.sendButton.setEnabled(false);
                    binding.sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDisabled));
                } else {
                    binding.sendButton.setEnabled(true);
                    binding.sendButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboard_sdk_TextColorDefault));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The click is wrapped in the monitoring Callback's enter and exit calls; the finally
        // block makes exit run even if sending throws.
        binding.sendButton.setOnClickListener(view -> {
            Callback.onClick_enter(view);
            try {
                onSendClicked(view);
            } finally {
                Callback.onClick_exit();
            }
        });

        return  binding.getRoot();
    }

    // Decrypts an encoded string pairwise in 16 rounds; the round and advance steps are looked up reflectively.
    private static void decryptString(String encoded, int length, Object[] out) {
        // Characters are read two at a time, so the encoded input needs an even length; the result
        // is cut to the length argument, which must not exceed the input length or building the
        // String throws.
        try {
            char[] input = encoded != null ? encoded.toCharArray() : null;
            // The cursor's position marks the pair being processed; the loop only moves on when
            // the reflected advance call changes it.
            DecryptionCursor cursor = new DecryptionCursor();
            char[] output = new char[input.length];
            cursor.position = 0;
            char[] pair = new char[2];
            while (cursor.position < input.length) {
                try {
                    int index = cursor.position;
                    pair[0] = input[index];
                    pair[1] = input[index + 1];
                    // Each round changes one half from the other half, a key and this running sum,
                    // then lowers the sum, so all 16 rounds use different values.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char left = pair[0];
                        Object[] firstArgs = new Object[4];
                        firstArgs[3] = (int) firstHalfMixKey;
                        firstArgs[2] = left >>> 5;
                        firstArgs[1] = left + sum ^ (left << 4) + (char) (int) (firstHalfKey ^ 0xa6b177bc10828712L);
                        firstArgs[0] = (int) pair[1];
                        // The round method is looked up once and kept in a shared map under a
                        // fixed integer key, so later rounds and calls skip the reflective search.
                        Map cache = ReflectionLoader.methodCache;
                        Object roundMethod = cache.get(-638041110);
                        if (roundMethod == null) {
                            roundMethod = ((Class) ReflectionLoader.loadClass((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 17,
                                    (char) Color.blue(0), Color.red(0) + 17))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            cache.put(-638041110, roundMethod);
                        }
                        // The right half is updated first and its new value then feeds the left
                        // half's update, so the two invocations must stay in this order.
                        char mixedRight = (Character) ((Method) roundMethod).invoke(null, firstArgs);
                        pair[1] = mixedRight;

                        Object[] secondArgs = new Object[4];
                        secondArgs[3] = (int) secondHalfMixKey;
                        secondArgs[2] = mixedRight >>> 5;
                        secondArgs[1] = mixedRight + sum ^ (mixedRight << 4) + (char) (int) (secondHalfKey ^ 0xa6b177bc10828712L);
                        secondArgs[0] = (int) pair[0];
                        // Same cache key as the first lookup, so this entry is normally already
                        // present from the first half of the round.
                        roundMethod = cache.get(-638041110);
                        if (roundMethod == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            roundMethod = ((Class) ReflectionLoader.loadClass(18 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                    (char) (android.os.Process.myPid() >> 22),
                                    17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            cache.put(-638041110, roundMethod);
                        }
                        pair[0] = (Character) ((Method) roundMethod).invoke(null, secondArgs);
                        sum -= 40503;
                    }
                    // Both finished halves go back into the positions they were read from.
                    int position = cursor.position;
                    output[position] = pair[0];
                    output[position + 1] = pair[1];

                    // The cursor is passed as both arguments; the while condition only ends once
                    // this call has moved its position up to the input length.
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Map cache = ReflectionLoader.methodCache;
                    Object advanceMethod = cache.get(1933128352);
                    if (advanceMethod == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class loaded = (Class) ReflectionLoader.loadClass(19 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                1190 - (android.os.Process.myPid() >> 22));
                        // The method name is built by decodeName rather than written out.
                        advanceMethod = loaded.getMethod(decodeName((byte) 0, (byte) 0, (byte) 0), Object.class, Object.class);
                        cache.put(1933128352, advanceMethod);
                    }
                    ((Method) advanceMethod).invoke(null, advanceArgs);
                } catch (Throwable thrown) {
                    // Reflective invoke wraps exceptions thrown inside the called method, so the
                    // cause is rethrown when present and callers see the underlying exception.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, without this method
            // declaring it.
            throw sneakyThrow(thrown);
        }
    }

    private void onSendClicked(View view) {
        sendMessage();
    }

    @Override
    public void onStart() {
        super.onStart();

        VideoConferenceActivity parent = (VideoConferenceActivity) getActivity();

        // Refreshed on each start so the scroll below uses the activity's current list.
        chatMessages = parent.getChatMessages();

        // The emitted value itself is ignored; each emission logs a line, redraws the shared list
        // and scrolls to its last index, for example position 4 when it holds 5 messages.
        disposables.add(parent.getNewChatMessagePublishSubject().subscribe(value -> {
            Object[] logMessage = new Object[1];
            decryptString("", (KeyEvent.getMaxKeyCode() >> 16) + 28, logMessage);
            Timber.d(((String) logMessage[0]).intern());
            chatAdapter.onNewChatMessage();
            binding.messageList.scrollToPosition(chatMessages.size() - 1);
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear disposes the subscription but keeps the container usable, so the next onStart can
        // add a fresh one.
        disposables.clear();
    }


    /**
     * The activity's subject receives the message, stamped with the current time in milliseconds
     * and marked USER; the fragment does not add it to the list itself, and emptying the input
     * afterwards also disables the send button through the text watcher.
     */
    private void sendMessage() {

        VideoConferenceActivity parent = (VideoConferenceActivity) getActivity();
        parent.getUserChatPublishSubject().onNext(
                new VideoConferenceChatMessage(binding.messageInput.getText().toString(),
            (new Date()).getTime(),
            VideoConferenceChatMessageAuthor.USER)
        );

        binding.messageInput.setText("");
    }

    /**
     * Supplies the four key characters read by every decryptString round; the static block calls
     * it after initNameTable.
     */
    static void initKeys() {
        secondHalfKey = '\u1086';
        secondHalfMixKey = '\udfd0';
        firstHalfKey = '\u2e8c';
        firstHalfMixKey = '\u095e';
    }

    // Builds a method name from the name table for the reflective lookup.
    private static String decodeName(byte offset, byte lengthSeed, byte indexSeed) {
        // The output holds 1 - 2*lengthSeed bytes: the first is the starting value and each later
        // one is the previous value plus the next table byte, and the loop returns once the last
        // slot is written.
        byte[] table = nameTable;
        int doubledLength = lengthSeed * 2;
        int index = indexSeed * 2 + 4;
        int value = 109 - offset * 2;
        byte[] result = new byte[1 - doubledLength];
        int last = 0 - doubledLength;
        int position = -1;
        // With no table present, the starting value and index are derived from the seeds instead.
        if (table == null) {
            value = index + last;
            index++;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with 0 as the high byte turns each byte into
                // a character holding just those 8 bits.
                return new String(result, 0);
            }
            value += table[index];
            index++;
        }
    }

    /**
     * Provides the table read by decodeName; the static block calls it first.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

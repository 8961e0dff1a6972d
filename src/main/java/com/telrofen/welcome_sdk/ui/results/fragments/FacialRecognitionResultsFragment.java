/*
 * Shows the outcome of a face comparison. newInstance stores a selfie file, a document image file
 * and a FacialRecognitionResults object, and onCreateView reads them to fill a
 * FacialResultsBinding layout. When an overall score and status exist, it sets the status icon,
 * the coloured score text and a match or mismatch label. It then loads both images with Glide; the
 * document load reports back through a listener that hides the progress indicator. Whether or not
 * a score exists, it also shows whether the user already existed. The three inputs are plain
 * instance fields rather than arguments, so they are set only through newInstance.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.binding.FacialResultsBinding;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;

import java.io.File;

public class FacialRecognitionResultsFragment extends Fragment {

    // Control-flow counters; the branches that divide by zero or throw are guarded by their parity.
    private static int flowCounter = 1;
    private static int flowIndex;

    /**
     * Image of the user's face, loaded by Glide into selfieImage with every cache disabled.
     */
    private File selfieFile;
    private File documentFile;
    /**
     * Source of every text, colour and icon shown; when it is null, onCreateView returns the
     * inflated layout without filling it.
     */
    private FacialRecognitionResults results;

    public static FacialRecognitionResultsFragment newInstance(
            File selfieFile, File documentFile, FacialRecognitionResults results) {
        FacialRecognitionResultsFragment fragment = new FacialRecognitionResultsFragment();
        fragment.selfieFile = selfieFile;
        fragment.documentFile = documentFile;
        fragment.results = results;
        // Keeps this instance across configuration changes, so the three fields set here survive
        // activity recreation even though they live outside the arguments Bundle.
        fragment.setRetainInstance(true);
        int step = flowCounter + 3;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 92 / 0;
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflates into container; the root returned by getRoot is the view this fragment
        // displays.
        FacialResultsBinding binding = FacialResultsBinding.inflate(inflater, container);
        if (results != null) {
            int step = flowCounter + 85;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                results.getOverallScoreAndResultStatus();
                throw null;
            }
            // Score, icon, colour, match label and both images are shown only when the overall
            // score/status pair exists; the existing-user row below is filled either way.
            if (results.getOverallScoreAndResultStatus() != null) {
                binding.overallStatusIcon.setImageResource(results.getOverallStatusIconResId());
                binding.overallScoreText.setTextColor(
                        ContextCompat.getColor(inflater.getContext(),
                                results.getOverallStatusColorResId()));
                binding.overallScoreText.setText(results.getOverallScore());
                int matchText;
                // A positive overall status picks the match string, and any other status picks the
                // mismatch string.
                if (results.getOverallStatusIsPositive()) {
                    int matchStep = flowIndex + 93;
                    flowCounter = matchStep % 128;
                    matchText = R.string.onboard_sdk_facial_recognition_match;
                    if (matchStep % 2 == 0) {
                        int trap = 53 / 0;
                    }
                } else {
                    matchText = R.string.onboard_sdk_facial_recognition_mismatch;
                    flowIndex = (flowCounter + 53) % 128;
                }
                binding.matchResultText.setText(matchText);
                // Memory and disk caching are both off, so each view creation decodes the file's
                // current contents rather than a bitmap cached from an earlier load.
                Glide.with(this)
                        .load(selfieFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.onboard_sdk_placeholder_face)
                        .into(binding.selfieImage);
                Glide.with(this)
                        .load(documentFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .addListener(new RequestListener<Drawable>() {
                            private static int listenerCounter = 1;
                            private static int listenerIndex;

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                    Target<Drawable> target, DataSource dataSource,
                                    boolean isFirstResource) {
                                listenerCounter = (listenerIndex + 115) % 128;
                                boolean handled = updateFaceVisibility();
                                int readyStep = listenerIndex + 121;
                                listenerCounter = readyStep % 128;
                                if (readyStep % 2 == 0) {
                                    throw null;
                                }
                                // The return value tells Glide whether the listener consumed the
                                // event; false lets Glide go on and place the drawable into
                                // documentImage.
                                return handled;
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
                                int failedStep = listenerIndex + 123;
                                listenerCounter = failedStep % 128;
                                // The return value tells Glide whether this listener handled the
                                // failure; false leaves the target's error handling to Glide.
                                return failedStep % 2 == 0;
                            }

                            private boolean updateFaceVisibility() {
                                int visibilityStep = listenerIndex + 77;
                                listenerCounter = visibilityStep % 128;
                                if (visibilityStep % 2 == 0) {
                                    binding.documentProgress.setVisibility(3);
                                    return true;
                                }
                                // INVISIBLE rather than GONE keeps the indicator's space in the
                                // layout, so surrounding views do not shift when the document
                                // appears.
                                binding.documentProgress.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .into(binding.documentImage);
                flowCounter = (flowIndex + 75) % 128;
            }
            // An existing user is shown as "yes" with FAIL status, and a new user as "no" with OK
            // status, so an identity that is already registered reads as a negative result.
            boolean existingUser = results.isExistingUser();
            String valueText = getString(
                    existingUser ? R.string.onboard_sdk_results_yes
                            : R.string.onboard_sdk_results_no);
            ResultsStatus resultStatus = existingUser
                    ? ResultsStatus.FAIL
                    : ResultsStatus.OK;
            binding.existingUserProperty.setValue(new Pair<>(valueText, resultStatus));
        }
        return binding.getRoot();
    }
}

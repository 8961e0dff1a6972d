/*
 * Shows liveness-check results. newInstance stores the bean on a retained fragment, and
 * onCreateView copies its status icon, its coloured overall score, the liveness score and the
 * photo quality into a freshly inflated binding.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.binding.LivenessCheckBinding;
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;

public class LivenessCheckResultsFragment extends Fragment {

    /**
     * Set only by newInstance, so a system-recreated instance has it null and shows the bare
     * layout.
     */
    private LivenessCheckResults livenessResults;

    public static LivenessCheckResultsFragment newInstance(LivenessCheckResults livenessResults) {
        LivenessCheckResultsFragment fragment = new LivenessCheckResultsFragment();
        fragment.livenessResults = livenessResults;
        // Keeps the bean across configuration changes, since it is never saved to a Bundle.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No other method uses the binding, so it is not kept as a field.
        LivenessCheckBinding livenessCheckBinding = LivenessCheckBinding.inflate(inflater, container);
        if (livenessResults != null) {
            livenessCheckBinding.statusIcon.setImageResource(livenessResults.getOverallStatusIconResId());
            livenessCheckBinding.overallScoreText.setTextColor(ContextCompat.getColor(inflater.getContext(), livenessResults.getOverallStatusColorResId()));
            livenessCheckBinding.overallScoreText.setText(livenessResults.getOverallScore());
            livenessCheckBinding.livenessScoreView.setValue(livenessResults.getLivenessScore());
            livenessCheckBinding.photoQualityView.setValue(livenessResults.getPhotoQuality());
        }

        return livenessCheckBinding.getRoot();
    }
}

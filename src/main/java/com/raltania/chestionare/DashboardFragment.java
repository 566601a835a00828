package com.raltania.chestionare;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Dashboard screen with five buttons; each click listener is given this fragment.
 */
public class DashboardFragment extends Fragment
{
    public DashboardFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dashboard,
                container, false);
        // The five button ids must exist in fragment_dashboard. findViewById returns null for a
        // missing id, and setOnClickListener on it would throw.
        rootView.findViewById(R.id.examButton).setOnClickListener(
                new DashboardExamClickListener(this) );
        rootView.findViewById(R.id.questionsButton).setOnClickListener(
                new DashboardQuestionsClickListener(this) );
        rootView.findViewById(R.id.legislationButton).setOnClickListener(
                new DashboardLegislationClickListener(this) );
        rootView.findViewById(R.id.signsButton)
                .setOnClickListener(
                        new DashboardSignsClickListener(this));
        
        rootView.findViewById(R.id.newsletterButton).setOnClickListener(
                new DashboardNewsletterClickListener(this));
        return rootView;
    }

}

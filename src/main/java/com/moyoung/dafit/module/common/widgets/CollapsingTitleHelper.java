package com.moyoung.dafit.module.common.widgets;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the small title while the app bar is collapsed and the large one while it is not.
 */
public class CollapsingTitleHelper {

    private final AppBarLayout appBarLayout;

    public CollapsingTitleHelper(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    public void bindTitleViews(View collapsedTitle, View expandedTitle) {
        collapsedTitle.setVisibility(View.INVISIBLE);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, offset) -> {
            boolean collapsed = appBar.getTotalScrollRange() > 0 && -offset >= appBar.getTotalScrollRange();
            collapsedTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
            expandedTitle.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
        });
    }
}

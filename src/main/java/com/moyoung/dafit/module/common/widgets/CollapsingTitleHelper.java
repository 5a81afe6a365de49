/*
 * Listens to an app bar's vertical offset and switches which of two title views is visible.
 */
package com.moyoung.dafit.module.common.widgets;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import lombok.RequiredArgsConstructor;

/** Shows the small title while the app bar is collapsed, else the large one. */
@RequiredArgsConstructor
public class CollapsingTitleHelper {

    private final AppBarLayout appBarLayout;

    public void bindTitleViews(View collapsedTitle, View expandedTitle) {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, offset) -> {
            // offset is 0 when fully expanded and minus the scroll range when fully collapsed; a
            // bar with no scroll range never counts as collapsed.
            boolean collapsed = appBar.getTotalScrollRange() > 0 && -offset >= appBar.getTotalScrollRange();
            // INVISIBLE rather than GONE keeps both views' space, so the layout does not shift
            // when they swap.
            collapsedTitle.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
            expandedTitle.setVisibility(collapsed ? View.INVISIBLE : View.VISIBLE);
        });
    }
}

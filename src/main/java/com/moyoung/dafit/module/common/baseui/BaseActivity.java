/*
 * Base for the app's pages: it hides the toolbar's built-in title and gives subclasses a closePage
 * hook that finishes the activity.
 */
package com.moyoung.dafit.module.common.baseui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {

    // Pages show their own title views.
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void closePage() {
        finish();
    }
}

package com.moyoung.dafit.module.common.baseui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's pages.
 */
public class BaseActivity extends AppCompatActivity {

    protected void closePage() {
        finish();
    }
}

/*
 * Hosts MainNewFragment on a whole screen. onCreate inflates the layout, makes the status bar
 * translucent and replaces the lawyer_layout container with a new fragment instance, committed at
 * once.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonwidget.StatusBarCompat;
import com.vallafen.lawyer.fragment.main.MainNewFragment;

public class LaywerShopActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_laywer_shop);

        StatusBarCompat.translucentStatusBar(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lawyer_layout, new MainNewFragment()).commit();
    }
}

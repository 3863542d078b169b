/*
 * Shows the splash layout, then after 2000 ms starts MainActivity and finishes itself so that back
 * does not return to the splash.
 */
package com.welratec.logzandklm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class JordanSplash extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jordan_splash);

        try {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    Intent i = new Intent(JordanSplash.this,MainActivity.class);
                    startActivity(i);
                    finish();

                }
            }, 2000);

        }catch(Exception e){};
    }


    }

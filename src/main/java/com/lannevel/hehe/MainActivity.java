/*
 * Each creation of the activity is passed to HideAppModule.init, right after the React activity's
 * own onCreate.
 */
package com.lannevel.hehe;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.lannevel.reactlibrary.HideApp.HideAppModule;

public class MainActivity extends ReactActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HideAppModule.init(this);
  }
}

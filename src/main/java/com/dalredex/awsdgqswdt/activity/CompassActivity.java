/*
 * Declares a compass activity that adds nothing to AppCompatActivity.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class CompassActivity extends AppCompatActivity {
}

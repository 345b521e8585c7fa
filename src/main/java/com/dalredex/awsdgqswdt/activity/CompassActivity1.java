/*
 * Declares a second compass activity that adds nothing to AppCompatActivity.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class CompassActivity1 extends AppCompatActivity {
}

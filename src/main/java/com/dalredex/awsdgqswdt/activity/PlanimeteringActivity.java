/*
 * Declares an activity whose empty body adds nothing to AppCompatActivity.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class PlanimeteringActivity extends AppCompatActivity {
}

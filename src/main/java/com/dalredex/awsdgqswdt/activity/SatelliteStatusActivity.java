/*
 * Extends AppCompatActivity without adding fields, methods or overridden behaviour.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class SatelliteStatusActivity extends AppCompatActivity {
}

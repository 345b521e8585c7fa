/*
 * An AppCompatActivity subclass with no members or overrides of its own.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class RadarActivity extends AppCompatActivity {
}

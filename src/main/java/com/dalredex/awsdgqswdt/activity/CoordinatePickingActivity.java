/*
 * Declares an activity that adds nothing to AppCompatActivity's behaviour.
 */
package com.dalredex.awsdgqswdt.activity;

import androidx.appcompat.app.*;

public class CoordinatePickingActivity extends AppCompatActivity {
}

/*
 * Hosts three tabs (speed, tools and video list) and switches between them by hiding and showing
 * fragments rather than replacing them. Once a fragment is added it keeps its views and state; tab
 * 0 shows first.
 */
package com.dalredex.awsdgqswdt.activity;

import android.os.*;

import androidx.appcompat.app.*;
import androidx.fragment.app.*;

import com.dalredex.awsddt.R;
import com.dalredex.awsdgqswdt.fragment.*;

public class MainActivity extends AppCompatActivity {
    /**
     * Each fragment is created once with the activity; its index matches the buttons array in
     * onCreate.
     */
    private final Fragment[] fragments = {new SpeedFragment(), new ToolFragment(), new ZhiboFragment()};
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int[] buttons = {R.id.btn_speed, R.id.btn_tool, R.id.btn_zhibo};
        for (int i = 0; i < buttons.length; i++) {
            // This per-iteration copy exists because the lambda cannot capture the changing loop
            // variable.
            int index = i;
            findViewById(buttons[i]).setOnClickListener(v -> show(index));
        }
        show(0);
    }

    /**
     * Hides the visible fragment, then shows the chosen one, adding it to the container on first
     * use. commitNow applies this at once, so isAdded is accurate on the next click.
     */
    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        current = fragments[index];
        if (current.isAdded()) transaction.show(current);
        else transaction.add(R.id.container, current);
        transaction.commitNow();
    }
}

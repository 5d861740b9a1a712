/*
 * Opens one of two calculator screens and closes itself: CalculatorL when Common.hasLollipop()
 * returns true, otherwise CalculatorGB.
 */
package com.cyrilix.crypto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.price.btg.R;
import com.cyrilix.crypto.calculator.CalculatorGB;
import com.cyrilix.crypto.calculator.CalculatorL;
import com.cyrilix.crypto.util.Common;

public class CalculatorLibActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Common.hasLollipop()){
            startActivity(new Intent(CalculatorLibActivity.this, CalculatorL.class));
            // finish removes this screen from the back stack, so Back from the calculator skips
            // it. overridePendingTransition comes right after startActivity and finish so its
            // custom animations apply to this transition.
            finish();
            overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }
        else {
            startActivity(new Intent(CalculatorLibActivity.this, CalculatorGB.class));
            finish();
            overridePendingTransition(R.anim.calculator_in, R.anim.calculator_out);
        }

    }
}

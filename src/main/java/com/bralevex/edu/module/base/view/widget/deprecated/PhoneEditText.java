package com.bralevex.edu.module.base.view.widget.deprecated;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number field that shows the number grouped 3-4-4 ("138 1234 5678"); getPhoneText gives
 * the number without the spaces.
 */
public class PhoneEditText extends EditText implements TextWatcher {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }

    /**
     * Where a lone grouping space was just deleted, else -1; afterTextChanged then deletes the
     * digit before it, as a regrouping would put the space straight back.
     */
    private int deletedSpaceAt = -1;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletedSpaceAt = count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (deletedSpaceAt > 0) {
            // The delete resets deletedSpaceAt and calls this method again, which regroups the
            // digits.
            s.delete(deletedSpaceAt - 1, deletedSpaceAt);
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // The replace calls this method again, which then finds the text already grouped.
        if (!grouped.toString().equals(s.toString())) {
            s.replace(0, s.length(), grouped);
        }
    }
}

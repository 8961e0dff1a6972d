package mx.com.zaltavan.shoppingapp.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical group whose radio buttons may sit inside nested layouts: checking one unchecks the
 * others. The checked button's tag is its value.
 */
public class LiverpoolRadioGroup extends LinearLayout {

    public interface OnRadioChecked {
        void onCheckedRadio(View view);
    }

    private final List<RadioButton> radioButtons = new ArrayList<>();
    private OnRadioChecked onRadioChecked;

    public LiverpoolRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LiverpoolRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setRadioChecked(OnRadioChecked onRadioChecked) {
        this.onRadioChecked = onRadioChecked;
    }

    /** The tag of the checked radio button, or null when none is checked. */
    public String getChecked() {
        for (RadioButton button : radioButtons) {
            if (button.isChecked()) {
                return button.getTag() != null ? button.getTag().toString() : null;
            }
        }
        return null;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        collectRadioButtons(child);
    }

    @Override
    public void removeAllViews() {
        radioButtons.clear();
        super.removeAllViews();
    }

    private void collectRadioButtons(View view) {
        if (view instanceof RadioButton) {
            final RadioButton button = (RadioButton) view;
            radioButtons.add(button);
            button.setOnClickListener(v -> {
                for (RadioButton other : radioButtons) {
                    other.setChecked(other == button);
                }
                if (onRadioChecked != null) {
                    onRadioChecked.onCheckedRadio(button);
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRadioButtons(group.getChildAt(i));
            }
        }
    }
}

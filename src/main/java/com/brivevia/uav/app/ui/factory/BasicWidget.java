package com.brivevia.uav.app.ui.factory;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for form widgets that show or hide dependent widgets depending on this widget's value.
 */
public abstract class BasicWidget implements IWidget {
    private static final String TAG = "BasicWidget";
    private List<BasicWidget> dependentWidgets = new ArrayList<>();

    /**
     * Null means every evaluation activates the widget.
     */
    private String[] activationCondition = null;

    /**
     * A dependent field is a field that depends on another form field to either be active or inactive
     * So essentially the visibility of this field is controlled by another field.
     * In order for this widget to be listening to those changes it needs to keep track of
     * its dependent widgets.
     * @param dependentField the field that is listening and reacting to changes in this field
     */
    public void addDependentField(BasicWidget dependentField) {
        dependentWidgets.add(dependentField);
    }

    /**
     * Comma-separated values. For example, "yes, maybe" splits into "yes" and " maybe", which are
     * trimmed when compared. The widget starts hidden until a matching value arrives.
     */
    public void setActivationCondition(String activationCondition) {
        this.activationCondition = activationCondition.split(",");
        deactivate();
    }

    /**
     * Pushes the value to dependents in the order they were registered.
     */
    protected void onWidgetDataChange(String newValue) {
        Log.d(TAG, "onWidgetDataChange - new value: " + newValue);
        for (BasicWidget dependentField : dependentWidgets) {
            dependentField.evaluateActivationCondition(newValue);
        }
    }

    protected void onWidgetDataChange(String[] newValue) {
        for (BasicWidget dependentField : dependentWidgets) {
            dependentField.evaluateActivationCondition(newValue);
        }
    }

    /**
     * Evaluates the new value of the field if this field is dependent on another field.
     * Activates this field if the new value matches the activation condition
     * @param newValue the value of the field that this field depends on
     */
    protected void evaluateActivationCondition(String newValue) {
        Log.d(TAG, "evaluateActivationCondition - new value: " + newValue + " activation condition: " + activationCondition);
        if (activationCondition == null || activationCondition.length == 0) {
            Log.d(TAG, "No activation condition. Activating widget.");
            activate();
        } else {
            for (String s : activationCondition) {
                // Case-sensitive. Only the condition entry is trimmed, not newValue.
                if (s.trim().equals(newValue)) {
                    Log.d(TAG, "Activation condition " + s + " matched. Activating widget.");
                    activate();
                    return;
                }
            }

            Log.d(TAG, "Deactivating widget.");
            deactivate();
        }
    }

    /**
     * Multi-value form that activates when any value matches any condition entry. For example,
     * condition "a,b" with values ["c","b"] activates. An empty array deactivates.
     */
    protected void evaluateActivationCondition(String[] activationValues) {
        if (activationCondition == null || activationCondition.length == 0) {
            Log.d(TAG, "No activation condition. Activating widget.");
            activate();
        } else {
            for (String value : activationValues) {
                for (String s : activationCondition) {
                    if (s.trim().equals(value)) {
                        Log.d(TAG, "Activation condition " + s + " matched. Activating widget.");
                        activate();
                        return;
                    }
                }
            }

            deactivate();
        }
    }
}

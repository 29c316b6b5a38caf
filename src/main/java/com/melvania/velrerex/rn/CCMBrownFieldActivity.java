/*
 * Hosts the React Native component registered as BrownField; RNActivity does the hosting and calls
 * getMainComponentName to choose it.
 */
package com.melvania.velrerex.rn;

/**
 * React Native page opened from the start screen's ad: the "BrownField" component hosted in a
 * native activity, like CCMHomeActivity hosts "Home".
 */
public class CCMBrownFieldActivity extends RNActivity {

    private static final String MAIN_COMPONENT = "BrownField";

    @Override
    public String getMainComponentName() {
        return MAIN_COMPONENT;
    }
}

/*
 * Serializable list of input panel actions, sent as an Intent extra.
 */
package app.chat.p2p;

import java.io.Serializable;
import java.util.ArrayList;

import app.input.panel.BaseInputAction;

public class CustomizationInfo implements Serializable {
    public ArrayList<BaseInputAction> items;
}
